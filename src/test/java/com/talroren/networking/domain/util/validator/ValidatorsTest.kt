/*
 * Checks the input validators against sample strings. Each list reads as accepted or refused,
 * input by input, in order.
 */
package com.talroren.networking.domain.util.validator

import app.core.base.common.util.validation.InputValidator
import app.platform.base.state.isValid
import org.junit.Assert.assertEquals
import org.junit.Test

class ValidatorsTest {

    /**
     * Maps each input, null included, to whether validate marks it valid.
     */
    private fun InputValidator.accepts(vararg inputs: String?) = inputs.map { validate(it).isValid }

    /**
     * In the float case, spaces around a number are ignored (" 72.5 " passes), while 29.9 and
     * 250.1 just outside the range, non-numeric text and null are all refused.
     */
    @Test
    fun weightRangePhoneAndLengthRules() {
        // the weight range includes both ends; text that is not a number is refused
        assertEquals(listOf(false, true, true, true, false, false, false),
            FloatValueValidator(30f, 250f).accepts("29.9", "30", " 72.5 ", "250", "250.1", "abc", null))
        // without a country the number is read as Ukrainian
        assertEquals(listOf(true, true, false, false),
            PhoneValidator().accepts("+380501234567", "0501234567", "12345", ""))
        // " a " is refused even though it has as many characters as "Ann"; 50 letters pass and 51
        // do not.
        assertEquals(listOf(false, true, true, false),
            LengthInputValidator().accepts(" a ", "Ann", "A".repeat(50), "A".repeat(51)))
        // Fourteen digits pass and thirteen do not; spaces around fourteen digits are ignored.
        assertEquals(listOf(true, false, true),
            FixedLengthInputValidator(arrayOf(14)).accepts("20450000000000", "2045000000000", " 20450000000000 "))
        // Of these inputs, only the mix of letters and a digit is accepted; letters alone and
        // digits alone are refused.
        assertEquals(listOf(true, false, false), SymbolsInputValidator().accepts("pass1", "password", "12345"))
    }
}

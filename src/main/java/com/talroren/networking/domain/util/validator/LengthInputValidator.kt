/*
 * Accepts text whose trimmed length lies in an inclusive range, two to fifty by default, passing
 * it to a chained validator if one exists, else completing.
 */
package com.talroren.networking.domain.util.validator

import app.core.base.common.util.validation.InputValidator
import app.platform.base.state.ResultState

class LengthInputValidator(
    private val minLength: Int = 2,
    private val maxLength: Int = 50
) : InputValidator() {

    private var nextValidator: InputValidator? = null

    override fun validate(input: CharSequence?): ResultState? {
        // Surrounding whitespace doesn't count: " a " trims to length 1 and fails the default
        // minimum of 2.
        val resultState = if (input == null || input.trim().length !in minLength..maxLength) {
            ResultState.ErrorState(exception = InputLengthException())
        } else {
            nextValidator?.validate(input) ?: ResultState.CompletedState
        }

        return resultState
    }

    class InputLengthException : Exception("Not correct length of input")
}

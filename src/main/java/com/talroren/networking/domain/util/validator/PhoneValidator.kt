/*
 * Validates a phone number by parsing it against the selected country's code, falling back to UA,
 * and checking the parsed number with libphonenumber's PhoneNumberUtil. Failures carry the
 * offending input; valid numbers go to a chained validator if set, else complete.
 */
package com.talroren.networking.domain.util.validator

import app.util.parsePhoneNumber
import app.core.base.common.util.validation.InputValidator
import app.platform.base.state.ResultState
import com.talroren.networking.domain.model.Country
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneValidator : InputValidator() {

    /**
     * Set before validate to change the region used for parsing; while null, numbers are read as
     * UA.
     */
    var country: Country? = null

    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    private var nextValidator: InputValidator? = null

    override fun validate(input: CharSequence?): ResultState? {
        val resultState: ResultState?

        val phone = (input?.toString() ?: "").parsePhoneNumber(
            country?.countryCode ?: "UA"
        )
        // The library's validity check of the parsed number decides validity alongside the
        // emptiness check.
        if (input.isNullOrEmpty() || !phoneNumberUtil.isValidNumber(phone)) {
            resultState = ResultState.ErrorState(exception = PhoneIncorrectException(input))
        } else {
            resultState = nextValidator?.validate(input) ?: ResultState.CompletedState
        }
        return resultState
    }

    data class PhoneIncorrectException(val phone: CharSequence?) :
        Exception("Phone number is incorrect $phone")
}

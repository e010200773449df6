/*
 * Applies a chosen country to the view model's phone validator and selected country and to the
 * given view state, and clears any phone error, so the next number is checked against this
 * country.
 */
package com.talroren.patient.presentation.sign_up.login.otp

import app.signup.login.phone.PhoneLoginViewState
import com.talroren.networking.domain.model.Country

internal class ChooseCountryUpdate(
    private val model: PhoneLoginViewModel,
    private val country: Country,
) : (PhoneLoginViewState) -> Unit {
    override fun invoke(update: PhoneLoginViewState) {
        model.phoneValidator.country = country
        model.selectedCountry = country
        update.country = country
        if (update.isShowPhoneError) {
            update.isShowPhoneError = false
        }
    }
}

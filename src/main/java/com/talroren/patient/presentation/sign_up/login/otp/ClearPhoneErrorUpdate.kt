/*
 * Hides the phone error by setting the flag to false on the view state it is given.
 */
package com.talroren.patient.presentation.sign_up.login.otp

import app.signup.login.phone.PhoneLoginViewState

internal object ClearPhoneErrorUpdate : (PhoneLoginViewState) -> Unit {
    override fun invoke(state: PhoneLoginViewState) {
        state.isShowPhoneError = false
    }
}

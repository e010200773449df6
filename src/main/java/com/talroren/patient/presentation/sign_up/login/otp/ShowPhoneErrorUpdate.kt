package com.talroren.patient.presentation.sign_up.login.otp

import app.signup.login.phone.PhoneLoginViewState

/**
 * Shows the phone error by setting the flag to true on the view state it is given.
 */
internal object ShowPhoneErrorUpdate : (PhoneLoginViewState) -> Unit {
    override fun invoke(state: PhoneLoginViewState) {
        state.isShowPhoneError = true
    }
}

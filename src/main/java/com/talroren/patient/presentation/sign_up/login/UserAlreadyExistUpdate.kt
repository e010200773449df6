/*
 * Marks the email field as failed with the user-already-exists message and clears the password
 * error; loginObserver applies it for an Int error reason.
 */
package com.talroren.patient.presentation.sign_up.login

import com.talroren.patient.R
import app.signup.login.LoginViewState

object UserAlreadyExistUpdate : (LoginViewState) -> Unit {
    override fun invoke(state: LoginViewState) {
        state.isShowEmailError = true
        state.isShowPasswordError = false
        state.errorEmailMessageResId = R.string.login_error_user_already_exist
    }

}

/*
 * Clears both password-rule flags on a login view state, used when the password text is empty.
 */
package com.talroren.patient.presentation.sign_up.login

import app.signup.login.LoginViewState

object CheckCorrectPasswordReset : (LoginViewState) -> Unit {
    override fun invoke(state: LoginViewState) {
        state.isCorrectLength = false
        state.isCorrectSymbols = false
    }

}

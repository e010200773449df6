/*
 * Copies two precomputed password-rule results, one for length and one for symbols, into a login
 * view state when update applies it.
 */
package com.talroren.patient.presentation.sign_up.login

import app.signup.login.LoginViewState

class CheckCorrectPasswordUpdate constructor(
    private val correctLengthPassword: Boolean,
    private val correctSymbolPassword: Boolean,
) : (LoginViewState) -> Unit {
    override fun invoke(state: LoginViewState) {
        state.isCorrectLength = correctLengthPassword
        state.isCorrectSymbols = correctSymbolPassword
    }

}

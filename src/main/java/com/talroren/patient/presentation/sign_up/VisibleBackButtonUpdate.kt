/*
 * Applied through viewState.update, this shows or hides the back button in the sign-up state.
 */
package com.talroren.patient.presentation.sign_up

import app.signup.SignUpHolderViewState

class VisibleBackButtonUpdate(private val show: Boolean) : (SignUpHolderViewState) -> Unit {
    override fun invoke(state: SignUpHolderViewState) {
        state.isBackButtonVisible = show
    }
}

/*
 * Applied through viewState.update, this sets whether the weeks-length view is visible in the
 * sign-up state.
 */
package com.talroren.patient.presentation.sign_up

import app.signup.SignUpHolderViewState

class VisibleWeeksLengthUpdate(private val isVisible: Boolean) : (SignUpHolderViewState) -> Unit {
    override fun invoke(state: SignUpHolderViewState) {
        state.isVisibleWeeksLength = isVisible
    }
}

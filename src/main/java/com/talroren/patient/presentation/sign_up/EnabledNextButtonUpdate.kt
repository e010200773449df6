/*
 * Applied through viewState.update, this function object stores its given next-button event in the
 * sign-up holder view state.
 */
package com.talroren.patient.presentation.sign_up

import app.signup.SignUpHolderViewState
import app.signup.state.AcquaintanceEvent

class EnabledNextButtonUpdate(private val nextButtonState: AcquaintanceEvent) : (SignUpHolderViewState) -> Unit {
    override fun invoke(state: SignUpHolderViewState) {
        state.nextButtonState = nextButtonState
    }
}

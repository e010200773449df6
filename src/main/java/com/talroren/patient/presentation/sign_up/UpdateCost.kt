/*
 * Applied through viewState.update, this sets the state's total cost to the given string.
 */
package com.talroren.patient.presentation.sign_up

import app.signup.SignUpHolderViewState

class UpdateCost(private val cost: String) : (SignUpHolderViewState) -> Unit {
    override fun invoke(state: SignUpHolderViewState) {
        state.totalCost = cost
    }
}

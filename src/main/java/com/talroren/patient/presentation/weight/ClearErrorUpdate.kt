/*
 * Hides the weight error and re-enables saving on a view state, writing each flag only when it is
 * not already in that state.
 */
package com.talroren.patient.presentation.weight

import app.presentation.weight.observers.UserWeightViewState

object ClearErrorUpdate : (UserWeightViewState) -> Unit {
    override fun invoke(state: UserWeightViewState) = state.run {
        if (isShowWeightError) {
            isShowWeightError = false
        }
        if (!isSaveEnabled) {
            isSaveEnabled = true
        }
    }
}

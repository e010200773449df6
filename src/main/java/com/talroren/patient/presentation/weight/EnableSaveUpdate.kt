/*
 * Marks a view state as showing the weight error and disables saving, setting both flags
 * unconditionally.
 */
package com.talroren.patient.presentation.weight

import app.presentation.weight.observers.UserWeightViewState

object EnableSaveUpdate : (UserWeightViewState) -> Unit {
    override fun invoke(state: UserWeightViewState) = state.run {
        isShowWeightError = true
        isSaveEnabled = false
    }
}

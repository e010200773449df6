/*
 * Sets save availability on a view state by comparing the typed text with the stored weight read
 * through the view model's preferences.
 */
package com.talroren.patient.presentation.weight

import app.presentation.weight.observers.UserWeightViewState
import app.repository.userData
import com.raldavo.core.orZero

class SaveButtonWeightUpdate(
    private val weight: String,
    private val viewModel: UserWeightViewModel
) : (UserWeightViewState) -> Unit {
    override fun invoke(state: UserWeightViewState) = state.run {
        // Text like "70" parses to 70.0 and disables save when the stored weight equals 70.0.
        isSaveEnabled = weight.toFloatOrNull() != viewModel.prefs.userData?.weight.orZero()
    }
}

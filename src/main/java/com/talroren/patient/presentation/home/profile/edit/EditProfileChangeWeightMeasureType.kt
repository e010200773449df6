/*
 * Applies a chosen weight unit to the edit-profile state, together with whole-number bounds for
 * the weight error: 55 to 441 for pounds, 25 to 200 for any other unit.
 */
package com.talroren.patient.presentation.home.profile.edit

import app.editprofile.nav.EditProfileViewState
import com.talroren.networking.domain.model.User
import kotlin.math.roundToInt

class EditProfileChangeWeightMeasureType(
    private val measureType: User.Measure
) : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        state.measureType = measureType
        // These numbers match the two FloatValueValidator ranges in EditProfileViewModel.
        state.errorWeightMin = if (measureType == User.Measure.LB) 55f.roundToInt() else 25f.roundToInt()
        state.errorWeightMax = if (measureType == User.Measure.LB) 441f.roundToInt() else 200f.roundToInt()
    }
}

/*
 * Runs the sign-up step that collects last name, first name and body weight, seeding the view
 * state from stored user data and sending edits to the server. The constructor picks the unit: the
 * stored unit if there is one, else KG for NON_US countries, else LB. It also sets the bounds that
 * the weight error shows. changeWeightMeasureType swaps those bounds, and currentWeightValidator
 * returns the validator for the current unit. save skips the network when nothing changed;
 * otherwise it locks the fields, shows loading, sends the fields through updateUser then
 * updatePatient, and fires the secondary action when a user comes back.
 */
package com.talroren.patient.presentation.sign_up.general

import android.text.Editable
import androidx.lifecycle.viewModelScope
import app.base.progress.ProgressState
import app.repository.UserPreferences
import app.signup.state.AcquaintanceAction
import acquaintance.AcquaintanceViewState
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.calculateToKg
import com.talroren.networking.domain.model.convertToKg
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.util.validator.FloatValueValidator
import com.talroren.networking.domain.util.validator.LengthInputValidator
import com.talroren.patient.presentation.sign_up.BasePageHolderViewModel
import com.raldavo.core.update
import kotlinx.coroutines.launch
import app.logging.AppLogger
import kotlin.math.roundToInt

class AcquaintanceViewModel(
    private val prefs: UserPreferences,
    private val patientUseCase: PatientUseCase
) : BasePageHolderViewModel<AcquaintanceViewState>() {

    val lengthValidator = LengthInputValidator()

    /**
     * KG accepts 25..200 and LB accepts 55..441; these must stay in step with the bounds
     * hard-coded for errorWeightMin and errorWeightMax.
     */
    private val weightKgValidator = FloatValueValidator(minValue = 25f, maxValue = 200f)
    private val weightLbValidator = FloatValueValidator(minValue = 55f, maxValue = 441f)

    init {
        val user = prefs.getUserData()
        // A stored unit wins; with no stored user, countryType is null, so the unit falls back to
        // LB.
        val measureType = user?.weightMeasureType ?: if (user?.countryType == User.CountryType.NON_US){
            User.Measure.KG
        } else {
            User.Measure.LB
        }
        viewState.value = AcquaintanceViewState(
            user?.lastName.orEmpty(),
            user?.firstName.orEmpty(),
            userWeight = user?.weight?.roundToInt()?.let {
                if (measureType == User.Measure.LB) {
                    calculateToKg(it, measureType)
                } else {
                    convertToKg(it, measureType)
                }
            },
            measureType = measureType,
            errorWeightMin = if (measureType == User.Measure.LB) 55f.roundToInt() else 25f.roundToInt(),
            errorWeightMax = if (measureType == User.Measure.LB) 441f.roundToInt() else 200f.roundToInt()
        )
    }

    /**
     * Clear all displaying errors in UI
     */
    fun clearErrors() {
        viewState.update {
            // All three flags are reset together, and only when at least one is set.
            if (isShowLastNameError || isShowFirstNameError || isShowUserWeightError) {
                isShowLastNameError = false
                isShowFirstNameError = false
                isShowUserWeightError = false
            }
        }
    }

    fun changeWeightMeasureType(measureType: User.Measure) {
        viewState.update {
            this.measureType = measureType
            errorWeightMin =
                if (measureType == User.Measure.LB) 55f.roundToInt() else 25f.roundToInt()
            errorWeightMax =
                if (measureType == User.Measure.LB) 441f.roundToInt() else 200f.roundToInt()
        }
    }

    /**
     * Returns the KG validator while no view state exists yet.
     */
    fun currentWeightValidator(): FloatValueValidator {
        return viewState.value?.let {
            if (it.measureType == User.Measure.LB) {
                weightLbValidator
            } else {
                weightKgValidator
            }
        } ?: weightKgValidator
    }

    fun save(lastName: Editable?, firstName: Editable?, userWeight: Editable?) {
        viewModelScope.launch {
            // The unit is compared with the one in prefs, so switching units counts as a change
            // even when names and weight match.
            val isUserDataValid = viewState.value?.let {
                it.firstName == firstName.toString() &&
                        it.lastName == lastName.toString() &&
                        it.userWeight == userWeight.toString().toIntOrNull() &&
                        it.measureType == prefs.getUserData()?.weightMeasureType
            } ?: false
            // Nothing was changed, so no request is needed
            if (isUserDataValid) {
                events.value = AcquaintanceAction.AcquaintanceActionSecondary
                return@launch
            }

            // The existing state object is changed in place and then assigned back to publish it.
            val state = viewState.value ?: return@launch
            messageEvents.value = ProgressState.Loading
            state.isShowLastNameError = false
            state.isShowFirstNameError = false
            state.isShowUserWeightError = false
            state.isFieldEnabled = false
            state.lastName = lastName.toString()
            state.firstName = firstName.toString()
            // Text such as "70.5" or an empty field gives null, which triggers the weight error
            // branch below.
            state.userWeight = userWeight.toString().toIntOrNull()
            viewState.value = state

            val weight = state.userWeight
            // A weight that does not parse as an integer stops here, re-enabling fields and
            // showing the weight error.
            if (weight == null) {
                AppLogger.log("Birth date is not selected")
                messageEvents.value = ProgressState.Idle
                state.isFieldEnabled = true
                state.isShowUserWeightError = true
                viewState.value = state
                return@launch
            }
            // The weight goes out converted by the current unit, and the unit key is sent
            // alongside it.
            val birthDate = mapOf(
                "last_name" to lastName.toString(),
                "first_name" to firstName.toString(),
                "weight" to convertToKg(weight, state.measureType).toString(),
                "weight_measure_type" to state.measureType.key
            )
            val user = patientUseCase.updateUser(prefs.getUserId(), birthDate)
            // Both calls get the same map; only the result of updateUser drives the state and
            // navigation.
            patientUseCase.updatePatient(prefs.getUserId(), birthDate)

            messageEvents.value = ProgressState.Idle

            // The names are replaced with the server's values and become empty if updateUser
            // returned null; the fields are re-enabled either way.
            viewState.value?.let {
                it.isFieldEnabled = true
                it.lastName = user?.lastName.orEmpty()
                it.firstName = user?.firstName.orEmpty()
                viewState.value = it
            }
            // On a null user no event fires, so the screen stays in place with its fields enabled.
            user?.let {
                events.value = AcquaintanceAction.AcquaintanceActionSecondary
            }
        }
    }


}

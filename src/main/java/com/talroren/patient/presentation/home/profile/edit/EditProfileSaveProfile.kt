/*
 * Saves the edited names and birth date through patientUseCase.updateUser, then ends in one of two
 * ways depending on the weight. If the stored weight equals the kilogram weight passed in, it
 * hands off to saveWeight, updates the shown names and posts Idle. Otherwise it brings the
 * server's weight unit in line with the chosen one and calls onSaveComplete on the main thread.
 * Loading is posted before any request.
 */
package com.talroren.patient.presentation.home.profile.edit

import android.text.Editable
import app.editprofile.nav.EditProfileViewState
import app.base.progress.ProgressState
import app.repository.userData
import app.repository.userId
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import app.util.DateFormats

suspend fun EditProfileViewModel.saveProfile(
    lastName: Editable?,
    firstName: Editable?,
    patientWeight: Int,
    state: EditProfileViewState,
    weightText: Editable?
) {
    messageEvents.postValue(ProgressState.Loading)

    val userId = prefs.userId
    // A missing birthday is sent as an empty string.
    val birthDate = viewState.value?.birthday?.let { DateFormats.isoFormat.format(it) } ?: ""

    val user = patientUseCase.updateUser(
        userId,
        mapOf(
            "last_name" to lastName.toString(),
            "first_name" to firstName.toString(),
            "birth_date" to birthDate,
        )
    )

    // Stored weight matches the shown one (both in kilograms): finish through saveWeight, which
    // saves the entered weight
    val weight = prefs.userData?.weight?.roundToInt()
    // Without a stored weight, the function goes straight to the unit check below.
    if (weight != null) {
        if (patientWeight == weight) {
            saveWeight(weightText)
            // The names in the state change only when updateUser returned a user.
            if (user != null) {
                viewState.update {
                    isEnabledSaveButton = false
                    isShowLastNameError = false
                    isShowFirstNameError = false
                    this.lastName = lastName.toString()
                    this.firstName = firstName.toString()
                }
            }
            messageEvents.postValue(ProgressState.Idle)
            return
        }
    }

    // Keep the server's measure type in sync with the chosen one
    if (user?.weightMeasureType != state.measureType) {
        patientUseCase.updatePatient(
            userId,
            mapOf("weight_measure_type" to state.measureType.key)
        )
    }

    withContext(Dispatchers.Main) {
        onSaveComplete?.invoke()
    }
}

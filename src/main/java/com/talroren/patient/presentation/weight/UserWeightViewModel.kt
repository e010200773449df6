/*
 * Drives the weight entry screen: state starts from the stored weight, and saveWeight validates
 * input, then on an IO coroutine resolves a patient id, updates the weight, ensures a program
 * exists, loads it and navigates home. Progress, errors and navigation go out through
 * messageEvents, uiEvents and actionEvents rather than return values.
 */
package com.talroren.patient.presentation.weight

import android.text.Editable
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.base.feedback.Feedback
import app.core.base.network.NetworkManager
import app.base.progress.ProgressState
import app.platform.base.state.isValid
import app.repository.UserPreferences
import app.repository.userData
import app.presentation.weight.observers.UserWeightViewState
import com.raldavo.core.orZero
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.networking.domain.util.validator.FloatValueValidator
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.toEvent
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger

class UserWeightViewModel(
    val prefs: UserPreferences,
    private val patientUseCase: PatientUseCase,
    private val programUseCase: ProgramUseCase,
    private val networkManager: NetworkManager
) : CoreViewModel<UserWeightViewState>() {
    init {
        viewState.value = UserWeightViewState(
            userWeight = prefs.userData?.weight.orZero()
        )
    }

    /**
     * Built with bounds 25 and 200; saveWeight rejects any input this validator marks invalid.
     */
    private val validator = FloatValueValidator(25f, 200f)

    fun saveWeight(inputText: Editable?, onSuccess: (() -> Unit)?) {
        // Invalid input only raises the error flag and returns, so no coroutine or network call
        // starts.
        if (!validator.validate(inputText).isValid()) {
            viewState.update {
                isShowWeightError = true
            }
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The stored user id is preferred; a demo user is set up only when no user data is
            // stored.
            val finishId = prefs.userData?.id ?: patientUseCase.setupDemoUser()?.id
            if (finishId == null) {
                AppLogger.e("Server is not working")
                uiEvents.postValue(Feedback.ErrorMessage(text = "Server is down, can't create demo"))
                return@launch
            }
            // Loading is posted only after an id is resolved, so an id failure posts no progress
            // state.
            messageEvents.postValue(ProgressState.Loading)
            val request = mapOf("weight" to inputText.toString())
            val updatedPatient = patientUseCase.updatePatient(finishId, request)
            if (updatedPatient == null) {
                AppLogger.e("Can't update user, check logs with error")
                uiEvents.postValue(Feedback.ErrorMessage(text = "Can't update user, check logs with error"))
                // Progress is reset before returning so Loading is not left as the last posted
                // state.
                messageEvents.postValue(ProgressState.Idle)
                return@launch
            }
            val userFullInfo = patientUseCase.fetchUserWithPatientInfo(finishId)
            // A null fetch result also counts as having no program, so a demo program is created
            // and stored.
            if (userFullInfo?.currentProgram == null) {
                val newProgram = programUseCase.createDemoProgram(-1, finishId)
                prefs.setUserRehProgram(newProgram)
            } else {
                AppLogger.d("Program is ready")
            }
            programUseCase.loadAndWriteProgram()
            // The coroutine runs on Dispatchers.IO, so onSuccess is switched to the main thread.
            withContext(Dispatchers.Main) {
                onSuccess?.invoke()
            }
            // Navigation and the Idle state are posted only after onSuccess has returned.
            actionEvents.postValue(
                ActionOnlyNavDirections(R.id.action_userWeightFragment_to_homeHolderFragment).toEvent())
            messageEvents.postValue(ProgressState.Idle)
        }
    }

    fun clearError() {
        viewState.update(ClearErrorUpdate)
    }

    /** Save stays enabled only while the typed weight differs from the stored one. */
    fun checkSaveButtonEnabled(weight: String) {
        viewState.update(SaveButtonWeightUpdate(weight, this))
    }
}

/*
 * Backs the patient SOS screen: on creation it seeds the view state with the cached doctor and
 * defaults of pain type PAIN at level 5, and fetches the doctor on an IO coroutine when none is
 * cached. The change and toggle methods fold each user input into that shared view state. trySend
 * reads the state back and passes it with the description to sendSos, which posts loading and
 * feedback events around the use case call.
 */
package com.talroren.patient.presentation.sos

import android.text.Editable
import androidx.lifecycle.viewModelScope
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.core.base.network.NetworkManager
import app.platform.base.state.asError
import app.platform.base.state.isSuccess
import app.repository.UserPreferences
import app.repository.userId
import app.patient.sos.observer.PatientSosViewState
import com.talroren.networking.domain.model.constant.PainType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger

class PatientSosViewModel(
    private val prefs: UserPreferences,
    private val userUseCase: PatientUseCase,
    private val networkManager: NetworkManager
) : CoreViewModel<PatientSosViewState>() {

    init {
        val doctor = prefs.getCurrentDoctor()
        // An empty or missing photo makes hasDoctorAvatar false and leaves the URL empty; a
        // missing last name likewise becomes an empty string.
        viewState.value = PatientSosViewState(
            hasDoctorAvatar = !doctor?.photo.isNullOrEmpty(),
            doctorAvatarUrl = doctor?.photo ?: "",
            doctorName = doctor?.lastName ?: "",
            painType = PainType.PAIN,
            painTypeTitleResId = R.string.label_pain_value,
            painLevel = 5
        )

        // No cached doctor: load it for the current user
        if (doctor == null) {
            // The fetch runs on the IO dispatcher, and the update below sets only the three doctor
            // fields.
            viewModelScope.launch(Dispatchers.IO) {
                val doctor = userUseCase.fetchMyDoctor(prefs.userId)
                if (doctor != null) {
                    viewState.update {
                        hasDoctorAvatar = !doctor.photo.isNullOrEmpty()
                        doctorAvatarUrl = doctor.photo ?: ""
                        doctorName = doctor.lastName ?: ""
                    }
                } else {
                    // Nothing retries the fetch, so the screen keeps the empty doctor values from
                    // the initial state.
                    AppLogger.error("Doctor is NULL")
                }
            }
        }
    }

    fun changePainType(painType: PainType) {
        viewState.update {
            this.painType = painType
            // The when is used as a value with no else branch, so it must list every PainType; a
            // new pain type needs its own title here.
            painTypeTitleResId = when (painType) {
                PainType.PAIN -> R.string.label_pain_value
                PainType.EDEMA -> R.string.label_edema_value
                PainType.PAIN_EDEMA -> R.string.label_both_pain_edema_value
            }
        }
    }

    fun sendSos(
        description: Editable,
        state: PatientSosViewState,
        onFinish: () -> Unit
    ) {
        viewModelScope.launch {
            messageEvents.value = ProgressState.Loading
            // Temperature is sent only while its toggle is on; with hasTemperature false, a stored
            // 38.5 goes out as null.
            val temp = if (state.hasTemperature) state.temperature else null
            val result = userUseCase.sendSos(description.toString(), state.painType, state.painLevel, temp)
            if (result.isSuccess()) {
                uiEvents.value = Feedback.SuccessMessage(R.string.message_sos_is_sent)
                // onFinish runs on the main dispatcher, after the success message has been posted.
                withContext(Dispatchers.Main) {
                    onFinish()
                }
            } else {
                uiEvents.value = Feedback.ErrorMessage(text = result.asError().message)
            }

            // Reached on both branches, so the loading state is cleared whether the send succeeded
            // or failed.
            messageEvents.value = ProgressState.Idle
        }
    }

    fun changeTemperature(temperature: Float?) {
        viewState.update {
            this.temperature = temperature!!
        }
    }

    fun changePainLevel(value: Float) {
        viewState.update {
            // toInt truncates toward zero, so a slider value of 7.9 stores 7.
            painLevel = value.toInt()
        }
    }

    fun toggleTemperature(showTemperature: Boolean) {
        viewState.update {
            hasTemperature = showTemperature
        }
    }

    /** The pain type a toggle picked (the name the toggles call changePainType by). */
    fun setPainType(painType: PainType) = changePainType(painType)

    /** The description goes to the doctor only up to 150 characters. */
    fun isSendAvailable(description: Editable?): Boolean =
        (description?.length ?: 0) <= MAX_DESCRIPTION_LENGTH

    /** Sends the current state with the description, when it can be sent. */
    fun trySend(description: Editable?, onFinish: () -> Unit) {
        // Without a view state nothing is sent, and a null description or one of 151 or more
        // characters is dropped without feedback.
        val state = viewState.value ?: return
        if (description != null && isSendAvailable(description)) sendSos(description, state, onFinish)
    }

    companion object {
        /**
         * The bound is inclusive: a description of exactly 150 characters can still be sent.
         */
        const val MAX_DESCRIPTION_LENGTH = 150
    }
}

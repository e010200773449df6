/*
 * Fills an invite screen's state with a doctor's name and avatar and the program length in weeks,
 * then lets the patient accept or reject that program. On creation it seeds the state from cached
 * user data. It then loads either the program behind a stored verify token or the patient's hold
 * program, with Loading and Idle posted around that work. Accept and reject both check
 * connectivity and call the program use case, then either show an error message or send a
 * navigation event.
 */
package com.talroren.patient.presentation.invite

import androidx.lifecycle.viewModelScope
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import app.data.source.SuspendDataSource
import app.invite.listeners.InviteProgramFragmentDirections
import app.invite.listeners.InviteProgramViewState
import app.repository.UserPreferences
import app.base.progress.ProgressState
import app.core.base.network.NetworkManager
import com.raldavo.core.sendEntry
import com.raldavo.core.toEvent
import com.raldavo.core.update
import app.platform.base.state.asError
import app.platform.base.state.isSuccess
import app.logging.AppLogger
import com.raldavo.core.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InviteProgramViewModel(private val prefs: UserPreferences,
                             private val patientUseCase: PatientUseCase,
                             private val programUseCase: ProgramUseCase,
                             private val networkManager: NetworkManager,
                             private val navigator: SuspendDataSource
):CoreViewModel<InviteProgramViewState>() {

    /**
     * The initial state comes from cached user data only, so the screen has something to show
     * before the network calls in the coroutine finish. It is set at once (on the main thread),
     * so the coroutine's updates find it.
     */
    init {
        // isDemoUserMode is true when the access token is null or empty; hasDoctorAvatar starts
        // false even if a cached photo URL exists.
        viewState.value =
            InviteProgramViewState(
            hasDoctorAvatar = false,
            doctorAvatarUrl = prefs.getUserData()?.photo ?: "",
            doctorName = prefs.getUserData()?.fullName() ?: "",
            isDemoUserMode = prefs.getAccessToken().isNullOrEmpty())
        // This runs on Dispatchers.IO, so progress states go through postValue rather than being
        // assigned to value.
        viewModelScope.launch(Dispatchers.IO) {
            messageEvents.postValue(ProgressState.Loading)
            // A non-empty verify token selects the invite-link path; with an empty token the
            // patient's hold program is used instead.
            if(prefs.getVerifyToken().isNotEmpty()) {
                prepareProgramFromInviteLink()
            }
            else {
                prepareLinkFromHoldProgram()
            }
            messageEvents.postValue(ProgressState.Idle)
        }
    }

    /**
     * If the patient fetch returns null or the patient has no hold program, this only logs and
     * returns, so the state keeps its init values.
     */
    private suspend fun prepareLinkFromHoldProgram() {
        val patient = patientUseCase.fetchUserWithPatientInfo(prefs.getUserId())
                ?: return AppLogger.log("prepareLinkFromHoldProgram not working patient")
        val holdProgram = patient.holdProgram ?: return AppLogger.log("Hold program is empty")

        val doctor = patientUseCase.fetchDoctor(holdProgram.doctorId)

        viewState.update {
            // firstName is used only when lastName is null, so an empty lastName still wins and
            // shows as an empty name.
            doctorName = doctor?.lastName  ?: doctor?.firstName ?: ""
            doctorAvatarUrl = doctor?.photo ?: ""
            hasDoctorAvatar = !doctor?.photo.isNullOrEmpty()
            // orZero turns a null week count into 0.
            programDurationWeekCount = holdProgram?.weekCountByStages().orZero()
        }
    }

    private suspend fun prepareProgramFromInviteLink() {
        val program = patientUseCase.getProgramFromVerify(tokenValue = prefs.getVerifyToken())
        // A null program gives doctorId 0, and the doctor is still fetched with that id.
        val doctor = patientUseCase.fetchDoctor(program?.doctorId.orZero())

        viewState.update {
            doctorName = doctor?.lastName  ?: doctor?.firstName ?: ""
            doctorAvatarUrl = doctor?.photo ?: ""
            hasDoctorAvatar = !doctor?.photo.isNullOrEmpty()
            programDurationWeekCount = program?.weekCountByStages().orZero()
        }
    }

    /**
     * This runs on the main dispatcher, so value is assigned directly; with no connection it shows
     * a message and never sets Loading.
     */
    fun applyProgram() {
        viewModelScope.launch {
            if (!networkManager.isConnected()) {
                uiEvents.sendEntry(R.string.no_connection)
                return@launch
            }
            messageEvents.value = ProgressState.Loading
            val result = programUseCase.switchCurrentProgram()
            if(!result.isSuccess()){
                val error = result.asError()
                val errorMessage = error.message
                // A failure with an empty message shows the generic error string; otherwise the
                // server's message text is shown as is.
                if (errorMessage.isEmpty()) {
                    uiEvents.sendEntry(R.string.error_something_wrong)
                } else {
                    uiEvents.sendEntry(customError = errorMessage)
                }

                messageEvents.value = ProgressState.Idle
                return@launch
            }
            patientUseCase.fetchUserWithPatientInfo(prefs.getUserId())
            // The navigation event comes from the navigator's suspend call, after the switch
            // succeeds and the user is fetched again.
            actionEvents.value = navigator.navigateFromInviteProgram()
            messageEvents.value = ProgressState.Idle
        }
    }

    /**
     * Unlike applyProgram, both outcomes fall through to a single Idle update at the end.
     */
    fun rejectProgram() {
        viewModelScope.launch {
            if (!networkManager.isConnected()) {
                uiEvents.sendEntry(R.string.no_connection)
                return@launch
            }
            messageEvents.value = ProgressState.Loading
            val result = programUseCase.rejectHoldProgram()
            if(result.isSuccess()){
                // On success it navigates straight to the home holder screen, wrapped as an event
                // by toEvent.
                actionEvents.value =
                    InviteProgramFragmentDirections.actionInviteProgramFragmentToHomeHolderFragment()
                .toEvent()
            } else {
                val error = result.asError()
                val errorMessage = error.message
                if (errorMessage.isEmpty()) {
                    uiEvents.sendEntry(R.string.error_something_wrong)
                } else {
                    uiEvents.sendEntry(customError = errorMessage)
                }
            }
            messageEvents.value = ProgressState.Idle
        }
    }
}

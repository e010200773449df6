/*
 * Drives a return screen from return info saved in preferences: at construction it shows the
 * receiver details and a countdown to the return deadline, and marks the countdown complete once
 * the deadline passes. A CountDownTimer held in a field pushes the formatted remaining time into
 * the view state every second, and onCleared cancels it. A TTN is checked against a fixed-length
 * validator to enable the done button, then sent through the patient use case; success refreshes
 * data and navigates home, while a 404 flags the input as wrong.
 */
package com.talroren.patient.presentation.return_ttn

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.base.feedback.Feedback
import app.base.feedback.NavigationEvent
import app.base.progress.ProgressState
import com.talroren.networking.domain.api.util.HttpException
import app.core.base.network.NetworkManager
import app.platform.base.state.asError
import app.platform.base.state.isSuccess
import app.platform.base.state.isValid
import app.ui.returnttn.ReturnTTNFragmentDirections
import app.ui.returnttn.ReturnTTNViewState
import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.networking.domain.util.validator.FixedLengthInputValidator
import app.core.base.common.util.validation.InputValidator
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.orZero
import com.raldavo.core.update
import java.util.Date
import kotlinx.coroutines.launch
import timber.log.Timber

class ReturnTTNViewModel(
    private val app: Application,
    private val prefs: UserPreferences,
    private val patientUseCase: PatientUseCase,
    private val programUseCase: ProgramUseCase,
    private val networkManager: NetworkManager,
) : CoreViewModel<ReturnTTNViewState>() {

    /**
     * Treats a TTN as valid only when its length is 11 or 14.
     */
    private val ttnValidator: InputValidator = FixedLengthInputValidator(correctLength = arrayOf(11, 14))

    private var timer: CountDownTimer? = null

    init {
        // When no return info is saved, the view state is not set here.
        prefs.getUserReturnInfo()?.let { info ->
            val timerString = info.returnTo?.let {
                formatRemaining(it.time - Date().time)
            } ?: app.getString(R.string.timer_countdown_format, 0, 0, 0)
            // orZero turns a missing deadline into 0, so a missing deadline counts as already
            // complete.
            val isCompleteTimer = info.returnTo?.time.orZero() < Date().time
            viewState.value = ReturnTTNViewState(
                timer = timerString,
                receiverName = info.receiverName,
                receiverPlaceObtaining = info.receiverPoint,
                receiverPhone = info.receiverPhone,
                isCompleteTimer = isCompleteTimer,
            )

            info.returnTo?.let { rTo ->
                val nowDate = Date()

                // Drops any earlier timer so that two timers never update the same state.
                timer?.cancel()
                timer = null

                // If the deadline has already passed, no timer is started and the state is marked
                // complete at once.
                if (rTo.time < nowDate.time) {
                    viewState.update { this.isCompleteTimer = true }
                } else {
                    // Counts down the time left until the return deadline
                    timer = object : CountDownTimer(rTo.time - nowDate.time, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            viewState.update { timer = formatRemaining(millisUntilFinished) }
                        }

                        override fun onFinish() {
                            viewState.update { this.isCompleteTimer = true }
                        }
                    }

                    timer?.start()
                }
            } ?: run {
                // Without a deadline there is nothing to count down, so the countdown is shown as
                // complete.
                viewState.update { this.isCompleteTimer = true }
            }
        }
    }

    override fun onCleared() {
        // Stops the ticks so they no longer update state after the view model is cleared.
        timer?.cancel()
        timer = null
    }

    /**
     * Drops seconds and caps each unit with modulo. For example, 90,061,000 ms gives sec = 90061,
     * minutes = 1501 % 60 = 1, hours = 25 % 24 = 1 and days = 1. A negative time shows all zeros.
     */
    fun formatRemaining(time: Long): String {
        if (time < 0) {
            return app.getString(R.string.timer_countdown_format, 0, 0, 0)
        }
        val sec = time / 1000
        val minutes = (sec / 60) % 60
        val hours = ((sec / 60) / 60) % 24
        val days = ((sec / 60) / 60 / 24) % 365
        return app.getString(R.string.timer_countdown_format, days, hours, minutes)
    }

    fun navigateToBarcodeScanner() {
        actionEvents.postValue(
            NavigationEvent.XDir(ReturnTTNFragmentDirections.actionReturnTTNFragmentToBarcodeScannerFragment())
        )
    }

    fun cameraPermissionDenied(permission: String) {
        uiEvents.postValue(Feedback.ErrorMessage(R.string.message_camera_permission_denied))
    }

    fun checkDoneButton(ttn: String) {
        viewState.update { isEnabledDoneButton = ttnValidator.validate(ttn).isValid() }
    }

    fun clearTtnError() {
        viewState.update { isShowTTNError = false }
    }

    /**
     * Returns the launched Job, and the work runs in viewModelScope, so it is cancelled with the
     * view model.
     */
    fun enterTTN(ttn: String) = viewModelScope.launch {
        val result = patientUseCase.sendTTN(ttn)

        if (result.isSuccess()) {
            // Resets both program feedback flags so that feedback can be offered again for the
            // refreshed program.
            prefs.setUserSkipProgramFeedback(false)
            prefs.setUserSeeProgramFeedback(false)
            // Both refreshes are awaited before navigation, and their results are not checked.
            programUseCase.fetchProgram(forceRefresh = true)
            patientUseCase.fetchUserWithPatientInfo(prefs.getUserId())
            actionEvents.postValue(
                NavigationEvent.XDir(ReturnTTNFragmentDirections.actionReturnTTNFragmentToHomeHolderFragment())
            )
            uiEvents.postValue(Feedback.SuccessMessage(R.string.label_success))
            messageEvents.postValue(ProgressState.Idle)
        } else {
            val error = result.asError()
            // Only an HttpException has a status code; any other failure gets null and falls
            // through to the generic error branch.
            when ((error.exception as? HttpException)?.statusCode) {
                // Unknown TTN is shown as an input error
                404 -> {
                    viewState.update { isShowTTNError = true }
                    messageEvents.postValue(ProgressState.Idle)
                }

                else -> {
                    Timber.e(error.exception)
                    uiEvents.postValue(Feedback.ErrorMessage(R.string.error_something_wrong))
                    messageEvents.postValue(ProgressState.Idle)
                }
            }
        }
    }
}

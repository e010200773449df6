/*
 * Handles sign-in by one-time code: it logs in with the entered code and the current otpToken,
 * then picks the next screen from the patient's completion state and program state. It also
 * resends the code, and runs a one-minute countdown that switches the view state between showing
 * the timer and showing the resend option. Codes that arrive through EventBus are split into
 * digits and handed to otpReceiver. Progress goes to messageEvents, errors to uiEvents and
 * navigation to actionEvents, while otpToken and resendTimer are shared between the methods.
 */
package com.talroren.patient.presentation.sign_up.login.otp.input

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.exception.ManyAttemptsException
import com.talroren.networking.domain.model.exception.NoCorrectOtpException
import com.talroren.networking.domain.model.orDefault
import com.talroren.networking.domain.api.response.LoginResponse
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.talroren.patient.receiver.otp.OtpReceivedEvent
import app.repository.UserPreferences
import com.raldavo.core.orZero
import app.base.feedback.Feedback
import app.core.base.network.NetworkManager
import app.base.progress.ProgressState
import com.raldavo.core.CoreViewModel
import app.platform.base.state.asError
import app.platform.base.state.asSuccess
import app.platform.base.state.isSuccess
import app.signup.login.otp.EnterOtpFragmentDirections
import app.signup.login.otp.EnterOtpViewState
import com.raldavo.core.toEvent
import com.raldavo.core.update
import com.raldavo.libeventpipe.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Arrays
import java.util.concurrent.TimeUnit

class EnterOtpViewModel(
    private val prefs: UserPreferences,
    private val accountUseCase: AccountUseCase,
    private val userUseCase: PatientUseCase,
    private val programUseCase: ProgramUseCase,
    private val orderUseCase: OrderUseCase,
    private val networkManager: NetworkManager
) : CoreViewModel<EnterOtpViewState>() {

    /**
     * Token sent with the code in acceptOtp; resendOtp replaces it on success, or with an empty
     * string when the response has no token.
     */
    var otpToken = ""
    var phoneNumber = ""
    private var resendTimer: CountDownTimer? = null

    /**
     * Receives the first four characters of an incoming code as separate strings; while null,
     * incoming codes are dropped.
     */
    var otpReceiver: ((String, String, String, String) -> Unit)? = null

    /**
     * The countdown starts as soon as the view model is created, so resend stays hidden for the
     * first minute.
     */
    init {
        setupReceiverOtp()
        startResendTimer()
    }

    /**
     * Every path ends by posting ProgressState.Idle, including a successful login where
     * navigateNext bails out on missing data.
     */
    fun acceptOtp(otp: String, onFail: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            messageEvents.postValue(ProgressState.Loading)
            val result = accountUseCase.login(otp, otpToken)
            if (result.isSuccess()) {
                // These fetches run before navigation, and their results are not used here.
                userUseCase.fetchUserWithPatientInfo(prefs.getUserId())
                orderUseCase.fetchOrders(prefs.getUserId())
                val user = (result.asSuccess().data as LoginResponse?)?.data
                navigateNext(this@EnterOtpViewModel, user)
                messageEvents.postValue(ProgressState.Idle)
                return@launch
            }
            // onFail runs on the main thread before the error message is posted.
            withContext(Dispatchers.Main) {
                onFail()
            }
            when (result.asError().exception) {
                is ManyAttemptsException ->
                    uiEvents.postValue(Feedback.ErrorMessage(message = R.string.error_message_many_otp_attemps))
                is NoCorrectOtpException ->
                    uiEvents.postValue(Feedback.ErrorMessage(message = R.string.error_not_correct_otp))
                else ->
                    uiEvents.postValue(Feedback.ErrorMessage(text = result.asError().message))
            }
            messageEvents.postValue(ProgressState.Idle)
        }
    }

    /**
     * On success only the token and country type change and the countdown is left alone; on
     * failure the countdown is stopped and resend is shown again.
     */
    fun resendOtp(countryCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            messageEvents.postValue(ProgressState.Loading)
            val result = accountUseCase.sendOtp(phoneNumber, countryCode, true)
            if (result.isSuccess()) {
                (result.asSuccess().data as com.talroren.networking.domain.api.response.SendOtpResponse?)?.data?.let { data ->
                    otpToken = data.token ?: ""
                    prefs.setUserCountryType(data.countryType.orDefault())
                }
                AppLogger.info("Success resend")
                messageEvents.postValue(ProgressState.Idle)
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Cancelling and clearing on the main thread keeps timer access off the IO
                // dispatcher.
                resendTimer?.cancel()
                resendTimer = null
            }
            viewState.update {
                isVisibleTimer = false
                isVisibleResend = true
            }
            uiEvents.postValue(Feedback.ErrorMessage(text = result.asError().message))
            messageEvents.postValue(ProgressState.Idle)
        }
    }

    /**
     * Each failed lookup posts an error and returns without navigating or changing the logged
     * state.
     */
    private suspend fun navigateNext(model: EnterOtpViewModel, user: User?) {

        if (user == null) {
            model.uiEvents.postValue(Feedback.ErrorMessage(text = "User is null, not correct data"))
            return
        }

        val patient = model.userUseCase.fetchUserWithPatientInfo(user.id)
        if (patient == null) {
            model.uiEvents.postValue(Feedback.ErrorMessage(message = R.string.error_something_wrong))
            return
        }

        val lastProgram = model.programUseCase.fetchProgram(true)
        val newActiveProgram = model.userUseCase.getProgramFromVerify(model.prefs.getVerifyToken())

        // A program counts as new only when the verify token yields one whose id differs from the
        // last fetched program's id.
        val isNewProgram = newActiveProgram != null && newActiveProgram.id != lastProgram?.id.orZero()
        AppLogger.debug(
            "Test payment isNewProgram: $isNewProgram" +
                    " -> Program payment status: ${lastProgram?.paymentStatus}"
        )

        // When there is no new program the verify token is cleared; otherwise it is kept.
        val isPreProgram = !isNewProgram
        if (isPreProgram) {
            model.prefs.clearVerifyToken()
        }
        model.prefs.setLoggedState(LoggedState.LOGGED)
        model.prefs.setUserType("Patient")

        val isCompletedUser = patient.isCompletedUser() && !isNewProgram
        val isCompletedNewUser = patient.isCompletedUser() && isNewProgram

        val patientInfo =
            model.userUseCase.fetchUserWithPatientInfo(model.prefs.getUserId())

        // A new held program, or a completed user with a new program, goes to the invite screen. A
        // completed user without one goes home, and anyone else goes to sign-up. For example, an
        // incomplete patient with no held program lands on sign-up.
        val direction = if (model.programUseCase.hasNewHoldProgram(patientInfo) || isCompletedNewUser) {
            EnterOtpFragmentDirections.actionEnterOtpFragmentToInviteProgramFragment()
        } else {
            if (isCompletedUser) {
                EnterOtpFragmentDirections.actionEnterOtpFragmentToHomeHolderFragment()
            } else {
                EnterOtpFragmentDirections.actionEnterOtpFragmentToSignUpHolderFragment(true, false)
            }
        }

        model.actionEvents.postValue(direction.toEvent())
    }

    private fun setupReceiverOtp() {
        EventBus.subscribe(OtpReceivedEvent::class.java) { event ->
            // Splitting by "" yields a leading empty entry, so the digits start at index 1
            val digits = event.message.split("").toTypedArray()
            // For a four-character message such as "1234", the split gives six entries, so the
            // check passes and indices 1 to 4 hold the characters. Longer messages pass only their
            // first four characters.
            if (digits.size >= 5) {
                otpReceiver?.invoke(digits[1], digits[2], digits[3], digits[4])
            } else {
                AppLogger.info("Not correct digits: ${Arrays.toString(digits)}")
            }
        }
    }


    private fun startResendTimer() {
        // Stops any earlier countdown so two timers never update the same view state.
        resendTimer?.cancel()
        resendTimer = null

        // Until the first tick arrives, the state shows "01:00" with resend visible.
        viewState.update {
            timer = String.format("%02d:%02d", 1, 0)
            isVisibleTimer = false
            isVisibleResend = true
        }
        val timerMillis = TimeUnit.MINUTES.toMillis(1)
        resendTimer = object : CountDownTimer(timerMillis, 1000) {
            // Once the minute ends, isVisibleResend returns to true, which re-enables resend.
            // Ticks keep it false.
            override fun onFinish() {
                viewState.update {
                    isVisibleTimer = false
                    isVisibleResend = true
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Example: 59500 ms remaining gives 59 whole seconds, so 0 minutes and 59 seconds,
                // shown as "00:59".
                val minutesRemaining =
                    (millisUntilFinished / 1000) / 60 % 60
                val secondsRemaining = (millisUntilFinished / 1000) % 60
                viewState.update {
                    timer = String.format("%02d:%02d", minutesRemaining, secondsRemaining)
                    isVisibleTimer = true
                    isVisibleResend = false
                }
            }
        }.start()
    }
}

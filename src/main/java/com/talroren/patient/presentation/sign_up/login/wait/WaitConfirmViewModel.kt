/*
 * Backs a wait-for-email-confirmation screen by polling the account's verification state every
 * five seconds and emitting a navigation action once it is active. It also resends the
 * verification email and runs a 59-second countdown that drives the timer fields of the shared
 * view state. Timer updates mutate the current state object and reassign it, so a state must
 * already be posted.
 */
package com.talroren.patient.presentation.sign_up.login.wait

import android.os.CountDownTimer
import app.repository.UserPreferences
import app.data.source.SuspendDataSource
import app.signup.waitconfirm.WaitConfirmViewState
import com.talroren.networking.domain.usecase.AccountUseCase
import com.raldavo.core.CoreViewModel
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class WaitConfirmViewModel(
    private val prefs: UserPreferences,
    private val useCase: AccountUseCase,
    private val navigator: SuspendDataSource
) : CoreViewModel<WaitConfirmViewState>() {

    val email: String

    init {
        // Posted asynchronously, so until it lands viewState.value is null and timer updates are
        // skipped.
        viewState.postValue(WaitConfirmViewState())
        // With no stored user data the email is empty, and resend still sends it.
        email = prefs.getUserData()?.email.orEmpty()
    }

    private var countDownTimer: CountDownTimer? = null

    suspend fun CoroutineScope.autoCheckVerification() {
        // Checked before the first network call so a cancelled scope does no work.
        if (!isActive) return
        var isActivated = useCase.checkStateVerification()
        // Poll the account state until it becomes active, stopping if the scope is cancelled
        while (!isActivated) {
            AppLogger.log("Now user is not active, recheck again")
            delay(TimeUnit.SECONDS.toMillis(5))
            if (!isActive) return
            isActivated = useCase.checkStateVerification()
        }

        // Reached only after a check reports the account active.
        actionEvents.value = navigator.navigateFromUserEmailConfirmed()
    }

    fun beginTimer() {
        // Stop a running countdown and hide it before starting a new one
        countDownTimer?.run {
            cancel()
            countDownTimer = null
            viewState.value?.let {
                it.isDisplayTimer = false
                viewState.value = it
            }
        }

        // Ticks every second for 59 seconds; the inner class updates the view state on each tick
        // and on finish.
        countDownTimer = CountdownTickListener(TimeUnit.SECONDS.toMillis(59), TimeUnit.SECONDS.toMillis(1))
        countDownTimer?.start()
    }

    private inner class CountdownTickListener(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            viewState.value?.run {
                isDisplayTimer = false
                viewState.value = this
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            viewState.value?.run {
                isDisplayTimer = true
                // Truncates, so 30,500 ms left shows as 30.
                timerTick = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                viewState.value = this
            }
        }
    }

    suspend fun resend() {
        useCase.resendVerificationEmail(email)
        // The timer and the direct viewState.value writes are done on the main thread.
        withContext(Dispatchers.Main) {
            beginTimer()
        }
    }
}

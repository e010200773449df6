/*
 * Handles the final step of password recovery. setNewPassword runs in viewModelScope and sends the
 * token and new password through AccountUseCase. On success it marks the user logged in and
 * navigates to the password-changed screen; on failure it emits an error feedback event.
 */
package com.talroren.patient.presentation.sign_up.login.forgot.pass

import androidx.lifecycle.viewModelScope
import app.repository.UserPreferences
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.platform.base.state.asError
import app.platform.base.state.isSuccess
import app.signup.login.forgot.pass.RecoveryPasswordFragmentDirections
import app.signup.login.forgot.pass.RecoveryPasswordViewState
import com.raldavo.core.CoreViewModel
import com.raldavo.core.toEvent
import kotlinx.coroutines.launch

class RecoveryPasswordViewModel(
        private val prefs: UserPreferences,
        private val accountUseCase: AccountUseCase,
        private val userUseCase: PatientUseCase
) : CoreViewModel<RecoveryPasswordViewState>() {

    init {
        // Posting a default state at construction lets observers of viewState get a state before
        // any action runs.
        viewState.postValue(RecoveryPasswordViewState())
    }

    /**
     * Set new password in the API
     */
    fun setNewPassword(token: String, password: String) {
        viewModelScope.launch {
            val result = accountUseCase.resetPassword(token, password)
            val userId = prefs.getUserId()
            userUseCase.fetchUserWithPatientInfo(userId)
            // The user fetch above runs whatever the reset result is; only this branch chooses
            // between navigation and the error message.
            if (result.isSuccess()) {
                prefs.setLoggedState(LoggedState.LOGGED)
                actionEvents.value = RecoveryPasswordFragmentDirections.actionRecoveryPasswordFragmentToPasswordChangedFragment().toEvent()
            } else uiEvents.emit(Feedback.ErrorMessage(text = result.asError().message))
            // Reached on both branches, so progress returns to idle after success or failure.
            messageEvents.value = ProgressState.Idle
        }
    }
}

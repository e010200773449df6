/*
 * Checks an email address, then asks the account use case to send a recovery email. The outcome
 * goes out on separate channels: viewState carries inline field errors, messageEvents carries
 * Loading and Idle progress, actionEvents carries navigation to the link-sent screen, and uiEvents
 * carries general error messages. A failed format check returns before any progress or network
 * work starts.
 */
package com.talroren.patient.presentation.sign_up.login.forgot

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.talroren.networking.domain.api.util.HttpException
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.platform.base.state.asError
import app.platform.base.state.isSuccess
import app.signup.login.forgot.RecoveryEmailFragmentDirections
import app.signup.login.forgot.RecoveryEmailViewState
import com.raldavo.core.toEvent
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

class RecoveryEmailViewModel(
    private val accountUseCase: AccountUseCase
) : CoreViewModel<RecoveryEmailViewState>() {

    //region Initialization
    init {
        // Setting the initial state here means observers get a value as soon as they attach.
        viewState.value = RecoveryEmailViewState()
    }
    //endregion

    fun recoveryPassword(email: String?) {
        if (email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            viewState.update {
                isShowEmailError = true
                errorEmailMessageResId = R.string.login_error_fail_email
            }
            return
        }

        // Loading is posted before the coroutine starts, so the button can show progress during
        // the request.
        messageEvents.postValue(ProgressState.Loading)
        // The request runs on the IO dispatcher, which is why every LiveData below is updated with
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = accountUseCase.sendRecoveryEmail(email)
            if (result.isSuccess) {
                actionEvents.postValue(
                    RecoveryEmailFragmentDirections.actionRecoveryEmailFragmentToRecoveryLinkSentFragment(
                        email
                    ).toEvent()
                )
            } else {
                val error = result.asError().exception

                //parse error
                when (error) {
                    is HttpException -> {
                        // A 404 is shown as an inline error under the email field rather than as a
                        // general message.
                        if (error.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                            viewState.update {
                                isShowEmailError = true
                                errorEmailMessageResId = R.string.recovery_error_user_not_found
                            }
                        } else {
                            // Any other HTTP status shows the server's status message, or empty
                            // text when there is none.
                            uiEvents.postValue(Feedback.ErrorMessage(text = error.statusMessage ?: ""))
                        }
                    }
                    else -> uiEvents.postValue(Feedback.ErrorMessage(text = error?.message ?: ""))
                }
            }

            // Idle is posted after both the success and failure branches, so the progress
            // indicator ends either way.
            messageEvents.postValue(ProgressState.Idle)
        }
    }

}

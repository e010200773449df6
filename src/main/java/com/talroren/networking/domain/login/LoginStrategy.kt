/*
 * Abstract base for a login flow. Subclasses supply the session store, the patient use case, an
 * error hook and the login and code calls, while handleLoginResponse turns a login result into
 * session writes and one ResultState on loginState. On success it stores the token and user, marks
 * the session as a logged-in Patient, resolves the program from the verify token, clears the smart
 * device, uploads the push token and posts Success with that program. On failure it calls
 * onLoginError and then posts an ErrorState, using postValue so it can run off the main thread.
 */
package com.talroren.networking.domain.login

import android.content.Intent
import app.platform.base.state.ResultState
import com.raldavo.core.orZero
import app.logging.AppLogger
import app.repository.UserPreferences
import androidx.lifecycle.MutableLiveData
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.api.response.LoginResponse
import com.talroren.networking.domain.api.util.Result
import com.talroren.networking.domain.api.util.asFailure
import com.talroren.networking.domain.api.util.asSuccess
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.usecase.PatientUseCase

abstract class LoginStrategy {

    /**
     * Observers get Success carrying the program, which may be null, or an ErrorState.
     */
    val loginState = MutableLiveData<ResultState>()

    abstract fun getSession(): UserPreferences

    abstract fun getPatientUseCase(): PatientUseCase

    abstract fun onLoginError()

    abstract fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    )

    abstract fun login(
            params: MutableMap<String, String>,
            successCallback: (() -> Unit)?,
            errorCallback: ((errorType: ErrorType) -> Unit)?
    )

    abstract suspend fun submitLogin(params: MutableMap<String, String>)

    abstract suspend fun sendCode(params: MutableMap<String, String>)

    /**
     * Any exception from the session or use case calls is caught below and posted as an ErrorState
     * with its message, or an empty string.
     */
    suspend fun handleLoginResponse(result: Result<LoginResponse?>) {
        try {
            if (result.isSuccess()) {
                val loginResponse = result.asSuccess().value
                val token = loginResponse?.accessToken

                // A success without a token stops here, before anything is written to the session.
                if (token == null) {
                    loginState.postValue(ResultState.ErrorState("Token is NULL"))
                    return
                }

                getSession().setAccessToken(token)

                val user = loginResponse?.data
                // A missing user does not stop login: the stored user data is left as it was and
                // the verify check below is skipped.
                if (user == null) AppLogger.warn("Response without USER, check API and logic")
                else getSession().setUserData(user)

                getSession().setLoggedState(LoggedState.LOGGED)
                getSession().setUserType("Patient")

                val program = getPatientUseCase().getProgramFromVerify(getSession().getVerifyToken())
                // The verify token is kept only when the verified user's current program id differs
                // from the program id, with a null program treated as zero; otherwise it is cleared.
                if (user?.isEmailVerified == true) {
                    // For example, a current program id of 5 against a null program compares 5
                    // with 0, so the token is kept.
                    if (user.currentProgram?.id != program?.id.orZero()) {
                        AppLogger.debug("Into verify link contains new program for login user, need accept")
                    } else {
                        getSession().clearVerifyToken()
                    }
                }

                getSession().clearUserSmartDevice()

                getPatientUseCase().uploadPushToken()
                loginState.postValue(ResultState.Success(program))

            } else {
                // onLoginError runs for every failure kind before any state is posted.
                onLoginError()
                // Failure kinds other than Error and HttpError post nothing, so loginState keeps
                // its previous value.
                when (val failure = result.asFailure()) {
                    is Result.Failure.Error -> {
                        val message = failure.error.localizedMessage
                        val error = failure.error
                        // The throwable is wrapped in a new Exception, while the HttpError branch
                        // passes its error as it is.
                        loginState.postValue(
                                ResultState.ErrorState(
                                        message ?: "",
                                        failure,
                                        Exception(error)
                                )
                        )
                    }
                    is Result.Failure.HttpError -> {
                        // The message is the server's; the failure is the reason, as for other
                        // errors, so the screen can tell the status apart.
                        val message = failure.error.statusMessage
                        val error = failure.error

                        loginState.postValue(
                                ResultState.ErrorState(
                                        message ?: "",
                                        failure,
                                        error
                                )
                        )
                    }
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            // The failure argument is left out here, so the state carries only the message and the
            // exception.
            loginState.postValue(
                    ResultState.ErrorState(
                            message = e.message ?: "",
                            exception = e
                    )
            )
        }
    }

    enum class ErrorType {
        FAIL_EMAIL,
        FAIL_PASSWORD
    }
}

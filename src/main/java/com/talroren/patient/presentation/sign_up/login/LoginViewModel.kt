/*
 * Drives the login screen by checking password text into view-state flags, running an email or
 * Google login strategy, and turning the strategy's results into progress, field errors and
 * feedback messages. login builds a strategy and attaches loginObserver to that strategy's
 * loginState for the fragment's view lifecycle. It then starts the strategy with callbacks. The
 * success callback clears field errors and, on the IO dispatcher, either submits the login or
 * sends a code, depending on loginType. LoginViewState fields are mutated through update with the
 * small state functions in this package, and in place by clearErrorFlags.
 */
package com.talroren.patient.presentation.sign_up.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.util.HttpException
import com.talroren.networking.domain.api.util.Result
import com.talroren.networking.domain.login.EmailLoginStrategy
import com.talroren.networking.domain.login.GoogleLoginStrategy
import com.talroren.networking.domain.login.LoginStrategy
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.networking.domain.util.validator.LengthInputValidator
import com.talroren.networking.domain.util.validator.SymbolsInputValidator
import com.talroren.patient.presentation.sign_up.LoginType
import com.talroren.patient.presentation.sign_up.login.helper.LoginMethod
import com.raldavo.core.CoreViewModel
import com.talroren.patient.R
import app.repository.UserPreferences
import app.signup.login.LoginViewState
import android.text.Editable
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.platform.base.state.ResultState
import app.platform.base.state.isValid
import app.core.base.network.NetworkManager
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import java.net.UnknownHostException

class LoginViewModel(
    private val prefs: UserPreferences,
    private val api: CbmApiService,
    private val userUseCase: PatientUseCase,
    programUseCase: ProgramUseCase,
    private val networkManager: NetworkManager
) : CoreViewModel<LoginViewState>() {

    private val passwordLengthValidator = LengthInputValidator(8, 25)
    private val symbolsValidator = SymbolsInputValidator()
    /**
     * After a successful check, SIGN_IN submits the login; any other value, including null, sends
     * a code instead.
     */
    var loginType: LoginType? = null
    var loginStrategy: LoginStrategy? = null
    private var loginMethod = LoginMethod.EMAIL

    init {
        // The email error message resource is preset so it is already in place before any error
        // callback sets it.
        viewState.value = LoginViewState(errorEmailMessageResId = R.string.login_error_fail_email)
    }

    /**
     * Maps each ResultState the strategy publishes to UI output. Loading shows progress, every
     * other non-null state returns progress to idle, and an error also yields a field error or a
     * feedback message. An Int reason is shown as user-already-exists, and a Failure is split by
     * its error type.
     */
    private val loginObserver: Observer<ResultState?> = Observer { result ->
        if (result == null) return@Observer
        when (result) {
            is ResultState.ErrorState -> {
                Timber.e("--->>> Fail login: $result")
                when (val reason = result.reason) {
                    is Int -> {
                        if (viewState.value == null) {
                            Timber.e("State is null")
                        } else {
                            viewState.update(UserAlreadyExistUpdate)
                        }
                    }

                    is Result.Failure<*> -> {
                        when (val error = reason.error) {
                            is HttpException -> {
                                // A 404 gets a dedicated user-not-found message; any other HTTP
                                // status shows the server's status message, or empty text when it
                                // has none.
                                if (error.statusCode == 404) {
                                    uiEvents.emit(Feedback.ErrorMessage(message = R.string.login_error_user_not_found))
                                } else {
                                    uiEvents.value = Feedback.ErrorMessage(text = error.statusMessage ?: "")
                                }
                            }
                            is UnknownHostException -> {
                                uiEvents.emit(Feedback.ErrorMessage(message = com.talroren.patient.R.string.no_connection))
                            }
                            else -> {
                                // Any other failure shows its cause's message; a null error or
                                // cause gives empty text.
                                uiEvents.value = Feedback.ErrorMessage(text = error?.cause?.message ?: "")
                            }
                        }
                    }
                    else -> {
                        // Reasons that are neither Int nor Failure fall back to the result's own
                        // message.
                        uiEvents.value = Feedback.ErrorMessage(text = result.message)
                    }
                }
                messageEvents.value = ProgressState.Idle
            }
            is ResultState.Success -> {
                messageEvents.value = ProgressState.Idle
            }
            is ResultState.Loading -> messageEvents.value = ProgressState.Loading
            else -> {
                messageEvents.value = ProgressState.Idle
                Timber.w("Not handle state $result")
            }
        }
    }

    fun clearErrorFlags() {
        if (viewState.value == null) return
        // Mutates the current state object in place, then assigns the same instance back so
        // observers are notified; this happens only when a flag was actually set.
        with(viewState.value!!) {
            if (isShowEmailError || isShowPasswordError) {
                isShowEmailError = false
                isShowPasswordError = false
                viewState.value = this
            }
        }
    }


    fun login(fragment: WeakReference<Fragment>, method: LoginMethod, params: MutableMap<String, String>) {

        // A new strategy is built on every call and replaces the previous one; only the Google
        // strategy gets the fragment reference.
        loginStrategy = when (method) {
            LoginMethod.GOOGLE -> GoogleLoginStrategy(prefs, api, userUseCase, fragment)
            LoginMethod.EMAIL -> EmailLoginStrategy(prefs, api, userUseCase)
        }

        // The observer is bound to the fragment's view lifecycle, so LiveData stops delivering to
        // it once that view is destroyed. If the fragment is already gone, no observer is
        // attached, yet the login below still runs.
        fragment.get()?.run {
            loginStrategy?.loginState?.observe(viewLifecycleOwner, loginObserver)
        }
        loginStrategy?.login(params, successCallback = {
            viewState.update {
                isShowEmailError = false
                isShowPasswordError = false
            }
            viewModelScope.launch(Dispatchers.IO) {
                if (loginType == LoginType.SIGN_IN) {
                    loginStrategy?.submitLogin(params)
                } else {
                    loginStrategy?.sendCode(params)
                }
            }
        }, errorCallback = { errorType ->
            when (errorType) {
                // Email and password errors exclude each other: each branch sets its own flag and
                // clears the other, and progress returns to idle after either.
                LoginStrategy.ErrorType.FAIL_EMAIL -> {
                    viewState.update {
                        isShowEmailError = true
                        isShowPasswordError = false
                        errorEmailMessageResId = R.string.login_error_fail_email
                    }
                }
                LoginStrategy.ErrorType.FAIL_PASSWORD -> {
                    viewState.update {
                        isShowPasswordError = true
                        isShowEmailError = false
                        errorPasswordMessageResId = R.string.login_error_fail_password
                    }
                }
            }
            messageEvents.value = ProgressState.Idle
        })

    }


    /**
     * Shows which password rules the text meets (8 to 25 characters, letters and digits); true when
     * it meets both.
     */
    fun checkCorrectPassword(password: Editable?): Boolean {
        val isCorrectLength = passwordLengthValidator.validate(password).isValid()
        val isCorrectSymbols = symbolsValidator.validate(password).isValid()
        // Null or empty text resets both flags instead of showing validator results. The return
        // value below still comes from the validators.
        viewState.update(if (password.isNullOrEmpty()) CheckCorrectPasswordReset else CheckCorrectPasswordUpdate(isCorrectLength, isCorrectSymbols))
        return isCorrectLength && isCorrectSymbols
    }
}

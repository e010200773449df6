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
import app.base.feedback.Feedback2.ErrorMessage
import app.base.common.state.ProgressState
import app.base.common.state.ResultState
import app.base.common.network.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import java.net.UnknownHostException

/**
 * Chooses a login strategy per call and turns its result stream into message, progress and
 * field-error events for the login screen.
 */
class LoginViewModel(
    private val prefs: UserPreferences,
    private val api: CbmApiService,
    private val userUseCase: PatientUseCase,
    programUseCase: ProgramUseCase,
    private val networkManager: NetworkManager
) : CoreViewModel<LoginViewState>() {

    private val passwordLengthValidator = LengthInputValidator(8, 25)
    private val symbolsValidator = SymbolsInputValidator()
    var loginType: LoginType? = null
    private var loginStrategy: LoginStrategy? = null
    private var loginMethod = LoginMethod.EMAIL


    /**
     * Shared by every strategy this view model creates; each ends in an Idle or Loading progress
     * event.
     */
    private val loginObserver: Observer<ResultState<*>?> = Observer { result ->
        if (result == null) return@Observer
        when (result) {
            is ResultState.ErrorState -> {
                Timber.e("--->>> Fail login: $result")
                when (val reason = result.reason) {
                    is Int -> {
                        if (viewState.value == null) {
                            Timber.e("State is null")
                        }
                    }

                    is Result.Failure -> {
                        when (val error = reason.error) {
                            is HttpException -> {
                                // A 404 has its own "user not found" text; any other HTTP status
                                // shows the cause's message, or an empty text when there is none.
                                if (error.statusCode == 404) {
                                    messageEvents.sendEntry(R.string.login_error_user_not_found)
                                } else {
                                    messageEvents.value = ErrorMessage(text = error.cause?.message ?: "")
                                }
                            }
                            is UnknownHostException -> {
                                messageEvents.sendEntry(com.talroren.patient.R.string.no_connection)
                            }
                            else -> {
                                messageEvents.value = ErrorMessage(text = error?.cause?.message ?: "")
                            }
                        }
                    }
                    else -> {
                        messageEvents.value = ErrorMessage(text = result.extractError().text)
                    }
                }
                progressEvents.value = ProgressState.Idle
            }
            is ResultState.Success -> {
                progressEvents.value = ProgressState.Idle
            }
            is ResultState.Loading -> progressEvents.value = ProgressState.Loading
            else -> {
                progressEvents.value = ProgressState.Idle
                Timber.w("Not handle state $result")
            }
        }
    }

    fun clearErrorFlags() {
        // Returns without a state; otherwise writes back only when a flag changes, so observers
        // get no update when nothing was set.
        if (viewState.value == null) return
        with(viewState.value!!) {
            if (showEmailError || showPasswordError) {
                showEmailError = false
                showPasswordError = false
                viewState.value = this
            }
        }
    }


    /**
     * Replaces any earlier strategy; the fragment stays weakly held so this view model does not
     * keep it alive.
     */
    fun login(fragment: WeakReference<Fragment>, method: LoginMethod, params: Map<String, String>) {

        loginStrategy = when (method) {
            LoginMethod.GOOGLE -> GoogleLoginStrategy(prefs, api, userUseCase, fragment)
            LoginMethod.EMAIL -> EmailLoginStrategy(prefs, api, userUseCase)
        }

        // When the fragment is already gone, nothing observes the strategy's state, so no progress
        // or message events are sent for this attempt.
        fragment.get()?.run {
            loginStrategy?.loginState?.observe(viewLifecycleOwner, loginObserver)
        }
        loginStrategy?.login(params, onLoginStreamOpenedListener = {
            updateState(viewState) {
                showEmailError = false
                showPasswordError = false
            }
            viewModelScope.launch(Dispatchers.IO) {
                if (loginType == LoginType.SIGN_IN) {
                    loginStrategy?.submitLogin(params)
                } else {
                    loginStrategy?.sendCode(params)
                }
            }
        }, onFailLoginStream = { errorType ->
            when (errorType) {
                LoginStrategy.ErrorType.EMAIL -> {
                    updateState(viewState) {
                        showEmailError = true
                        showPasswordError = false
                        errorEmailMessageResId = R.string.login_error_fail_email
                    }
                }
                LoginStrategy.ErrorType.PASSWORD -> {
                    updateState(viewState) {
                        showPasswordError = true
                        showEmailError = false
                        errorPasswordMessageResId = R.string.login_error_fail_password
                    }
                }
            }
            progressEvents.value = ProgressState.Idle
        })

    }


}

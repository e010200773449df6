/*
 * login works only locally: it validates the fields, posts Loading and calls successCallback, with
 * no network call. The requests are made by submitLogin and sendCode, and both hand the API's
 * answer to handleLoginResponse. The session and the patient use case come from the constructor,
 * for the base class to use.
 */
package com.talroren.networking.domain.login

import android.content.Intent
import app.platform.base.state.ResultState
import app.platform.base.state.isValid
import app.repository.UserPreferences
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.util.validator.EmailInputValidator

/**
 * Email and password: login() checks the fields and opens the stream, submitLogin() signs in
 * (with the verify token of a link, if one is stored) and sendCode() registers a new patient.
 */
class EmailLoginStrategy(
    private val prefs: UserPreferences,
    private val api: CbmApiService,
    private val userUseCase: PatientUseCase
) : LoginStrategy() {

    override fun getSession(): UserPreferences = prefs

    override fun getPatientUseCase(): PatientUseCase = userUseCase

    /** Nothing to undo: an email attempt keeps no state of its own. */
    override fun onLoginError() {}

    /** No other activity takes part in an email login. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun login(
        params: MutableMap<String, String>,
        successCallback: (() -> Unit)?,
        errorCallback: ((errorType: ErrorType) -> Unit)?
    ) {
        when {
            // Checked in order, so a bad email is reported even when the password is also missing;
            // only the first failure reaches errorCallback.
            !EmailInputValidator().validate(params["email"]).isValid() -> errorCallback?.invoke(ErrorType.FAIL_EMAIL)
            params["password"].isNullOrEmpty() -> errorCallback?.invoke(ErrorType.FAIL_PASSWORD)
            else -> {
                // postValue lets this run off the main thread; Loading goes out before
                // successCallback runs.
                loginState.postValue(ResultState.Loading)
                successCallback?.invoke()
            }
        }
    }

    override suspend fun submitLogin(params: MutableMap<String, String>) {
        // A missing email or password is sent as an empty string, together with whatever verify
        // token prefs returns.
        handleLoginResponse(api.loginEmail(params["email"].orEmpty(), params["password"].orEmpty(), prefs.getVerifyToken()))
    }

    override suspend fun sendCode(params: MutableMap<String, String>) {
        // The params are copied into a new HashMap with nullable types, the type signUpEmail
        // takes, so the caller's map itself is not passed on.
        handleLoginResponse(api.signUpEmail(HashMap<String?, String?>(params)))
    }
}

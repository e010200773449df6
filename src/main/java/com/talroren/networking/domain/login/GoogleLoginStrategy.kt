/*
 * Signs a patient in or up with a Google account as one LoginStrategy. login must come first: it
 * stores the caller's field map and success callback, then starts Google's account picker from the
 * weakly held fragment. The host must forward the picker's answer to onActivityResult, which
 * writes the token and email into that stored map, posts Loading and calls the callback.
 * submitLogin and sendCode then send a copy of whatever map they get to the sign-in or sign-up
 * call, and handleLoginResponse handles the reply.
 */
package com.talroren.networking.domain.login

import android.content.Intent
import androidx.fragment.app.Fragment
import app.platform.base.state.ResultState
import app.repository.UserPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import java.lang.ref.WeakReference

/**
 * Google account: login() opens Google's account picker from the fragment; its answer comes back
 * through onActivityResult, which adds the account's id token and email to the login fields and
 * opens the stream. submitLogin() signs in with them, sendCode() registers a new patient.
 */
class GoogleLoginStrategy(
    private val prefs: UserPreferences,
    private val api: CbmApiService,
    private val userUseCase: PatientUseCase,
    private val fragment: WeakReference<Fragment>
) : LoginStrategy() {

    /**
     * Replaced on every login call and filled in by onActivityResult, so it is the caller's own
     * map that receives the token and email.
     */
    private var params: MutableMap<String, String> = mutableMapOf()
    /**
     * Stays null until login runs. A null callback means a successful pick only posts Loading.
     */
    private var successCallback: (() -> Unit)? = null

    override fun getSession(): UserPreferences = prefs

    override fun getPatientUseCase(): PatientUseCase = userUseCase

    /** Signs out of Google, so the next attempt shows the account picker again. */
    override fun onLoginError() {
        // Builds the client with the same options as login, so the account it signs out is the one
        // just picked. Nothing happens once the fragment or its activity is gone.
        fragment.get()?.activity?.let { GoogleSignIn.getClient(it, options(it.getString(R.string.server_client_id))).signOut() }
    }

    override fun login(
        params: MutableMap<String, String>,
        successCallback: (() -> Unit)?,
        errorCallback: ((errorType: ErrorType) -> Unit)?
    ) {
        // Kept by reference, not copied, so the caller sees the later writes of "token" and
        // "email".
        this.params = params
        this.successCallback = successCallback
        // With the fragment already collected, no picker starts and neither callback ever fires.
        val host = fragment.get() ?: return
        val client = GoogleSignIn.getClient(host.requireActivity(), options(host.getString(R.string.server_client_id)))
        host.startActivityForResult(client.signInIntent, REQUEST_CODE)
    }

    /**
     * The other request codes belong to other callers of the fragment's results and pass through
     * untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        // A cancelled or failed sign-in makes the task's result throw. runCatching turns that,
        // like a missing account, into null.
        val account = runCatching { GoogleSignIn.getSignedInAccountFromIntent(data).result }.getOrNull()
        val idToken = account?.idToken
        // Without a token there is nothing to send, so the error state is posted and the success
        // callback is skipped.
        if (idToken == null) {
            loginState.postValue(ResultState.ErrorState("Google sign-in failed"))
            return
        }
        params["token"] = idToken
        // The email is written only when Google returns one. Otherwise any "email" already in the
        // map stays.
        account.email?.let { params["email"] = it }
        // Loading is posted before the callback runs, so the screen shows progress while the
        // caller submits.
        loginState.postValue(ResultState.Loading)
        successCallback?.invoke()
    }

    override suspend fun submitLogin(params: MutableMap<String, String>) {
        // The map is copied into a HashMap with nullable types for the API call, so later changes
        // to params do not affect the request.
        handleLoginResponse(api.signInGoogle(HashMap<String?, String?>(params)))
    }

    override suspend fun sendCode(params: MutableMap<String, String>) {
        handleLoginResponse(api.signUpGoogle(HashMap<String?, String?>(params)))
    }

    /**
     * Asking for the ID token with the server client id is what makes account.idToken non-null in
     * onActivityResult.
     */
    private fun options(serverClientId: String) = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(serverClientId)
        .requestEmail()
        .build()

    /**
     * Only login and onActivityResult use this code, so a result is matched to the picker this
     * class started.
     */
    private companion object {
        const val REQUEST_CODE = 9001
    }
}

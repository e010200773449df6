/*
 * Account tasks run through these suspend methods on top of the backend API: OTP sign-in, password
 * reset and recovery, email verification, account deletion, sign-out and the country picker list.
 * Most methods call CbmApiService, write returned user data or tokens into UserPreferences on
 * success, and turn the API Result into a ResultState for callers. sendOtp, login and
 * deleteAccount check connectivity first and return an ErrorState without any request when
 * offline. sendOtp and login both get their device id from getDeviceId, and logOut is the shared
 * teardown that deleteAccount runs after a successful delete.
 */
package com.talroren.networking.domain.usecase

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import app.analytics.AnalyticsDispatcher
import app.platform.base.state.ResultState
import app.core.base.network.NetworkManager
import app.repository.CountryRepository
import app.repository.StepRepository
import app.repository.UserPreferences
import app.signout.secondary.SecondarySignOutListener
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.response.LoginResponse
import com.talroren.networking.domain.api.response.PatientResponse
import com.talroren.networking.domain.api.util.asFailure
import com.talroren.networking.domain.api.util.asResultState
import com.talroren.networking.domain.api.util.asSuccess
import com.talroren.networking.domain.api.util.asSuccessOrNull
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.api.util.Result
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.idOrZero
import com.talroren.networking.domain.model.exception.ManyAttemptsException
import com.talroren.networking.domain.model.exception.NoCorrectOtpException
import com.talroren.patient.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.logging.AppLogger
import com.raldavo.core.formatCalendar
import java.util.Calendar

class AccountUseCase(
    app: Application,
    private val api: CbmApiService,
    private val prefs: UserPreferences,
    private val stepsRepository: StepRepository,
    private val networkManager: NetworkManager,
    private val countriesStorage: CountryRepository,
    private val analyticsManager: AnalyticsDispatcher
) {
    /**
     * Built once in init and used only by logOut, so the Google session is signed out together
     * with the local data.
     */
    private var googleSignInClient: GoogleSignInClient

    init {
        // The options request an ID token for the server client id from resources, plus email and
        // profile, on top of the default sign-in.
        googleSignInClient = GoogleSignIn.getClient(
            app, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(app.getString(R.string.server_client_id))
                .requestEmail()
                .requestProfile()
                .build()
        )
    }

    /**
     * Wipes every piece of local session state: user data, the paired smart device, the logged
     * state, both tokens, stored steps and the analytics identity. The Google sign-out is started
     * but not awaited, and its completion goes to SecondarySignOutListener, so the local clearing
     * goes on at once.
     */
    suspend fun logOut() {
        prefs.clearUserData()
        prefs.clearUserSmartDevice()
        prefs.setLoggedState(LoggedState.NONE)
        googleSignInClient.signOut()?.addOnCompleteListener(SecondarySignOutListener.INSTANCE)
        prefs.clearAccessToken()
        prefs.clearVerifyToken()
        stepsRepository.clearSteps()
        analyticsManager.signOut()
        AppLogger.d("User is sign out")
    }

    /**
     * On success the new access token is saved only when it is non-null, so a missing token leaves
     * the old one in place. The returned user data is stored as given.
     */
    suspend fun resetPassword(token: String, password: String): ResultState {
        return api.resetPassword(mapOf("token" to token, "new_password" to password))
            .also {
                it.asSuccessOrNull()?.also { success ->
                    success.value?.accessToken?.let(prefs::setAccessToken)
                    prefs.setUserData(success.value?.data)
                }
            }.asResultState()
    }

    suspend fun sendRecoveryEmail(email: String): ResultState {
        return api.recoveryPassword(email).asResultState()
    }

    /**
     * Returns nothing, so callers learn nothing of the result. A failure is only logged, and a
     * success with null data leaves the stored user unchanged.
     */
    suspend fun resendVerificationEmail(email: String) {
        api.resendEmailVerification(email).apply {
            if (isSuccess) {
                asSuccess().value?.data?.let {
                    prefs.setUserData(it)
                }
            } else {
                AppLogger.error(asFailure().error)
            }
        }
    }

    /**
     * Returns false when no user is stored, when the API call fails or when it returns no data.
     * Otherwise the stored user is replaced with the fresh server copy before its email flag is
     * read.
     */
    suspend fun checkStateVerification(): Boolean {
        val storageUser = prefs.getUserData() ?: return false
        val apiUser = api.getPatientInfo(storageUser.id).asSuccessOrNull()?.value?.data ?: return false
        prefs.setUserData(apiUser)
        return apiUser.isEmailVerified
    }

    /**
     * The device connection is dropped and logOut runs only after the server confirms the delete.
     * A failed delete keeps the local session and returns the mapped error.
     */
    suspend fun deleteAccount(): ResultState {
        if (!networkManager.isConnected()) return ResultState.ErrorState("No connection")

        // The user id comes from idOrZero, so the request is still sent when no user is stored.
        val userId = prefs.getUserData().idOrZero()
        val res = api.deleteAll(userId)
        if (res.isSuccess) {
            CBMDeviceSDK.getInstance().dropConnection("call deleteAccount")
            logOut()
            return ResultState.CompletedState
        }
        return res.asResultState()
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Falls back to the formatted current time when no Bluetooth address is available
        val deviceId = bluetoothAdapter?.address ?: Calendar.getInstance().formatCalendar()
        // The package suffix is appended to both the Bluetooth address and the time fallback.
        // Without a Bluetooth address the id changes on every call, so sendOtp and login may
        // send different ids.
        return "${deviceId}_com.talroren.networking"
    }

    /**
     * The lowercased email is passed in the countryCode argument, and the code flag is sent as
     * isResend.
     */
    suspend fun sendOtp(otpType: String, email: String, code: Boolean) = when {
        networkManager.isConnected().not() ->
            ResultState.ErrorState("No connection")
        else -> {
            AppLogger.d("Send otp to $otpType")
            val date = email.lowercase()
            val deviceId = getDeviceId()
            api.sendLoginOtp(otpType, countryCode = date, deviceId = deviceId, isResend = code)
                .asResultState()
        }
    }

    /**
     * On success the user data and token are saved before the result is mapped. A null token is
     * stored as an empty string.
     */
    suspend fun login(code: String, id: String) = when {
        networkManager.isConnected().not() ->
            ResultState.ErrorState("No connection")
        else -> {
            val deviceId = getDeviceId()
            api.acceptOtp(code, deviceId, id)
                .also { result ->
                    if (result.isSuccess) result.asSuccess().value?.apply {
                        prefs.setUserData(data)
                        prefs.setAccessToken(accessToken?: "")
                    }
                }.run {
                    // Only HTTP failures with status 400 or 405 get the OTP-specific exceptions.
                    // Any other status, and any failure that is not an HTTP error, goes through
                    // the generic mapping.
                    if (isSuccess) {
                        asResultState()
                    } else when (val e = asFailure()) {
                        is Result.Failure.HttpError -> {
                            when (e.statusCode) {
                                // wrong code
                                400 -> {
                                    ResultState.ErrorState(exception = NoCorrectOtpException())
                                }

                                // too many attempts
                                405 -> {
                                    ResultState.ErrorState(exception = ManyAttemptsException())
                                }

                                else -> {
                                    asResultState()
                                }
                            }
                        }

                        else -> {
                            asResultState()
                        }
                    }
                }
        }
    }

    /**
     * Countries with an empty phone code are dropped before indexing, so each index is a position
     * in the filtered list. For example, with A (no code) and B ("+1"), B gets index 0 and id "0".
     * Each country object is kept as the item's data.
     */
    suspend fun fetchCountriesSelections(): List<ItemSelection> {
        return countriesStorage.getCountries()
            .filter { it.phoneCode.isNotEmpty() }
            .mapIndexed { index, item ->
                ItemSelection(index, index.toString(), item.title).apply { data = item }
            }
    }

    /**
     * Delegates directly to the repository lookup with the given code.
     */
    suspend fun findCountry(code: String) = countriesStorage.getCountryByCode(code)
}

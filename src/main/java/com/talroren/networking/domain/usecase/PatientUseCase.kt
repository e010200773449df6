/*
 * Keeps the signed-in patient's profile, doctor, program, device and push token in step between
 * the remote API, local preferences and a Paper offline cache. The user and patient update methods
 * check connectivity first. Offline, they pass fields to saveOffline, which merges them into the
 * cache and the stored user. Online, they send the fields, remove the sent keys from the cache and
 * store the server's user. uploadOfflineUserUpdate later sends whatever the cache still holds, and
 * getPushToken turns Firebase's token task into a suspend call through PushTokenListener.
 */
package com.talroren.networking.domain.usecase

import android.net.Uri
import app.model.share.ShareProgramData
import app.util.DateFormats
import app.repository.UserPreferences
import app.demo.DemoUserData
import app.core.base.network.NetworkManager
import app.platform.base.state.ResultState
import app.platform.base.state.asSuccessState
import app.platform.base.state.isSuccess
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.response.AvatarResponse
import com.talroren.networking.domain.api.response.LoginResponse
import com.talroren.networking.domain.api.response.ProgramResponse
import com.talroren.networking.domain.api.util.Result
import com.talroren.networking.domain.api.util.asResultState
import com.talroren.networking.domain.api.util.asSuccess
import com.talroren.networking.domain.api.util.asSuccessOrNull
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.SosReport
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.UserDevice
import com.talroren.networking.domain.model.asToken
import com.talroren.networking.domain.model.idOrZero
import com.talroren.networking.domain.model.orDefault
import com.talroren.networking.domain.model.constant.Messenger
import com.talroren.networking.domain.model.constant.PainType
import com.talroren.networking.domain.model.constant.isDemoUserType
import com.raldavo.core.orZero
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import io.paperdb.Paper
import java.io.File
import java.util.Locale
import app.logging.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.internal.toImmutableMap

class PatientUseCase(
    private val prefs: UserPreferences,
    private val api: CbmApiService,
    private val programUseCase: ProgramUseCase,
    private val networkManager: NetworkManager,
    private val gson: Gson
) {
    /**
     * A single flat map of field name to string value is kept under one key. saveOffline adds to
     * it, clearSentOfflineFields removes sent keys, and uploadOfflineUserUpdate uploads it and
     * then deletes it.
     */
    private val offlineCache = Paper.book("user_offline_cache")
    private val KEY_OFFLINE_DATA_CACHE = "key_user_data_v2"

    suspend fun createDevice(
        patientId: Long,
        macAddress: String,
        serialNumber: String
    ): UserDevice? {
        // When offline or for a demo user type, a device is built locally with patientId in its
        // first two fields and "no_uuid", with no request and no change to prefs.
        if (!networkManager.isConnected() || prefs.getUserType().isDemoUserType()) {
            return UserDevice(
                patientId, patientId, macAddress, "no_uuid", serialNumber
            )
        }

        val deviceParams = mapOf(
            "patient_id" to patientId.toString(),
            "mac_address" to macAddress,
            "name" to serialNumber
        )
        val response = api.createDevice(deviceParams).asSuccessOrNull()?.value
        val device = response?.data
        // The stored device id is overwritten on every online call. It becomes -1 when the request
        // fails or returns no data, and the method then returns null.
        prefs.setApiDeviceId(device?.id ?: -1L)
        return device
    }

    suspend fun fetchDoctor(doctorId: Long): User? {
        // An id of zero returns null without a request, and any failed response also yields null.
        if (doctorId == 0L) return null
        val doctorInfo = api.getDoctorInfo(doctorId)
        return if (doctorInfo.isSuccess()) doctorInfo.asSuccess().value?.data else null
    }

    /**
     * Same as fetchDoctor, except that a non-null doctor is also saved as the current doctor; a
     * failure or empty data leaves the saved doctor unchanged.
     */
    suspend fun fetchMyDoctor(patientId: Long): User? {
        if (patientId == 0L) return null
        val doctor = api.getMyDoctor(patientId)
        return if (doctor.isSuccess()) {
            val doctorData = doctor.asSuccess().value?.data
            if (doctorData != null) {
                prefs.setCurrentDoctor(doctorData)
            }
            doctorData
        } else null
    }

    suspend fun fetchUserWithPatientInfo(userId: Long, setupData: Boolean = true): User? {
        if (userId == 0L) return null
        // Offline, the stored user is returned, including any fields saveOffline has merged into
        // it.
        if (!networkManager.isConnected()) {
            return prefs.getUserData()
        }

        val response = api.getPatientInfo(userId).asSuccessOrNull()?.value
        return response?.data
            .also { user: User? ->
                if (user != null && setupData) {
                    prefs.setUserData(user)
                    prefs.setUserCountryType(user.countryType.orDefault())
                    if (!prefs.getUserType().isDemoUserType()) {
                        prefs.setUserRehProgram(user.currentProgram)
                    } else AppLogger.debug("Current user type is Demo, program not need to update")
                }
            }
    }

    suspend fun getProgramFromVerify(tokenValue: String): Program? {
        if (tokenValue.isEmpty()) return null
        val response = api.getProgramFromVerify(tokenValue).asSuccessOrNull().let { it?.value }
        val allPrograms = response?.data
        // Elvis binds tighter than the comparison, so this is (size ?: 0) > 1. For example, 2
        // programs give true, 1 gives false, and a null list gives 0 > 1, which is false, so the
        // else branch returns null.
        val onHold = allPrograms?.size ?: 0 > 1

        // With several programs the one on hold is taken, for a known patient only if it belongs to them
        if (onHold) {
            // If no program matches the filter, null is returned even though other programs were
            // received.
            return if (!prefs.isDemoUserCreated() && prefs.getUserId() > 0) {
                allPrograms?.firstOrNull { it.priority == Program.Priority.ON_HOLD && it.patientId == prefs.getUserId() }
            } else {
                allPrograms?.firstOrNull { it.priority == Program.Priority.ON_HOLD }
            }
        } else {
            return allPrograms?.firstOrNull()
        }
    }

    suspend fun getPushToken(): String? =
        suspendCoroutine { continuation: Continuation<String?> ->
            try {
                // getInstance is serialized on the class object, so concurrent callers never run
                // it at the same time.
                val messaging = synchronized(FirebaseMessaging::class.java) {
                    FirebaseMessaging.getInstance(FirebaseApp.getInstance())
                }
                messaging.token
                    .addOnCompleteListener(PushTokenListener(continuation))
            } catch (ex: Exception) {
                AppLogger.error(ex)
                // An exception thrown while requesting the token is logged and rethrown to the
                // suspended caller.
                continuation.resumeWithException(ex)
            }
        }

    suspend fun saveMessenger(messenger: Messenger?) {
        // A null messenger does nothing. Otherwise the value goes through updateUser, so when
        // offline it also lands in the cache and the stored user.
        messenger?.run {
            // The wire name, e.g. "viber" or "facebook_messenger", which the offline path reads back.
            val lower = gson.toJson(this).trim('"')
            val prop = mapOf("messenger" to lower)
            updateUser(prefs.getUserId(), prop)
        }
    }

    suspend fun saveOffline(model: Map<String, String>) {
        val cachedUserData = offlineCache.read<Map<String, String>>(KEY_OFFLINE_DATA_CACHE)
            .orEmpty().toImmutableMap().toMutableMap()
        var user = prefs.getUserData()

        var uploadProgram = false
        // Every pair is cached, including unknown keys. Only the listed keys are copied onto the
        // stored user, and a later pair with the same key in a map cannot occur, so each field is
        // set once.
        for ((prop, value) in model) {
            cachedUserData[prop] = value

            when (prop) {
                "first_name" -> {
                    user?.firstName = value
                }
                "last_name" -> {
                    user?.lastName = value
                }
                "birth_date" -> {
                    // If parse returns null, the stored birth date keeps its old value.
                    val utc = DateFormats.isoFormat.parse(value)
                    utc?.also { date -> user?.birthDate = date }
                }
                "height" -> {
                    val number = value.toFloatOrNull()
                    // A non-numeric value stores 0: for example, "abc" gives null, which orZero
                    // turns into 0f. The same holds for weight.
                    user?.height = number.orZero()
                }
                "weight" -> {
                    val number = value.toFloatOrNull()
                    user?.weight = number.orZero()
                    // A changed weight requires the program to be updated
                    uploadProgram = true
                }
                "sex" -> {
                    // For example, "male" becomes "MALE". A name that is not a User.Sex constant
                    // makes valueOf throw before the cache or the stored user is written.
                    user?.sex = User.Sex.valueOf(value.uppercase(Locale.ROOT))
                }
                "messenger" -> {
                    // The value is the wire name that saveMessenger sends, e.g. "viber".
                    user?.messenger = gson.fromJson("\"$value\"", Messenger::class.java)
                }
                "phone_number" -> {
                    user?.phone = value
                }
            }
        }

        // The stored user is written even when it was null, and the cache write comes only after
        // any program update has finished.
        prefs.setUserData(user)
        if (uploadProgram) {
            programUseCase.updateProgram()
        }

        offlineCache.write(KEY_OFFLINE_DATA_CACHE, cachedUserData.toMap())
    }

    suspend fun sendSos(
        title: String?,
        painType: PainType,
        painScale: Int,
        painIntensity: Float?
    ): ResultState {
        // The intensity is sent in the report's temperature field, and a null title is sent as an
        // empty description.
        val report = SosReport(
            painType = painType,
            painLevel = painScale,
            temperature = painIntensity,
            description = title.orEmpty()
        )
        return api.sendSosRequest(report).asResultState()
    }

    suspend fun sendTTN(ttn: String): ResultState {
        // The id comes from prefs, not from a parameter.
        return api.sendTTN(prefs.getUserId(), ttn).asResultState()
    }

    suspend fun applyPushToken(token: String) {
        // Nothing is sent without a stored user or with an empty token. A stored id of zero also
        // sends nothing, because updateUser returns early for zero.
        if (prefs.getUserData() == null) {
            AppLogger.warn("User is not ready for apply token !!!")
            return
        }
        if (token.isEmpty()) {
            AppLogger.warn("Token is empty, can't setup to user")
            return
        }

        val userId = prefs.getUserData()?.id.orZero()
        val params = mapOf("push_msg_token" to token)
        updateUser(userId, params)
    }

    fun setupDemoUser(): User? {
        // The demo flag and user type are set before parsing, so they stay set even when no demo
        // JSON is available.
        prefs.setDemoUserCreated(true)
        prefs.setUserType("Demo-Patient")

        val demoUserJson = DemoUserData.demoUserJson
        val response = if (!demoUserJson.isNullOrEmpty()) gson.fromJson(
            demoUserJson,
            LoginResponse::class.java
        ) else null

        if (response != null) {
            val demoProgram = programUseCase.createDemoProgram(1, response.data.idOrZero())
            prefs.setUserRehProgram(demoProgram)
            response.data?.run {
                currentProgram = demoProgram
            }
        }
        // When the demo JSON is null or empty, the stored user is set to null and the token to an
        // empty string.
        prefs.setUserData(response?.data)
        prefs.setAccessToken(response?.accessToken.orEmpty())
        // The token is masked in this log line; only the id and program are printed.
        AppLogger.debug("Was setup user DEMO: (token) *** | (id) ${prefs.getUserId()} | (program) ${response?.data?.currentProgram}")
        return prefs.getUserData()
    }

    suspend fun shareProgramToDoctor(
        userId: Long,
        programId: Long,
        doctorPhone: String
    ): ResultState {
        val result = api.shareProgramToDoctor(userId, ShareProgramData(programId, doctorPhone))
        val resultState = result.asResultState()
        // On success, the returned program becomes the stored program and the current program of
        // the stored user. When there is no stored user, setUserData receives null.
        if (resultState.isSuccess()) {
            (resultState.asSuccessState().data as ProgramResponse?)?.data?.also { program ->
                prefs.setUserRehProgram(program)
                prefs.getUserData()?.apply {
                    currentProgram = program
                }.also {
                    prefs.setUserData(it)
                }
            }
        }
        return resultState
    }

    suspend fun updatePatient(userId: Long, params: Map<String, String>): User? {
        if (userId == 0L) return null
        // Offline, the fields are cached through saveOffline and the updated stored user is
        // returned. Online, a failure returns null and leaves the cache untouched.
        if (!networkManager.isConnected()) {
            saveOffline(params)
            return prefs.getUserData()
        }
        val patient = api.updatePatient(userId, params)
        return if (patient.isSuccess()) {
            patient.asSuccess().value?.data?.also { user: User ->
                clearSentOfflineFields(params)
                prefs.setUserData(user)
            }
        } else null
    }

    /**
     * Removes only the keys that were just sent. For example, a cache of {height, weight} minus a
     * sent {weight} leaves {height}, which is written back. An empty result deletes the key so
     * that uploadOfflineUserUpdate finds nothing.
     */
    private fun clearSentOfflineFields(sent: Map<String, String>) {
        val remaining = offlineCache.read<Map<String, String>>(KEY_OFFLINE_DATA_CACHE)
            .orEmpty() - sent.keys
        if (remaining.isEmpty()) {
            offlineCache.delete(KEY_OFFLINE_DATA_CACHE)
        } else {
            offlineCache.write(KEY_OFFLINE_DATA_CACHE, remaining)
        }
    }

    suspend fun updateCurrentLoad(userId: Long, load: Int): ResultState {
        return api.changeCurrentPatientLoad(userId, load).asResultState()
    }

    suspend fun updateUser(userId: Long, params: Map<String, String>): User? {
        if (userId == 0L) return null
        if (!networkManager.isConnected()) {
            saveOffline(params)
            return prefs.getUserData()
        }

        val user = api.updateUser(userId, params)
        if (user.isSuccess()) {
            clearSentOfflineFields(params)
            // The refetch stores the latest patient data, but the method returns the updateUser
            // response's user, not the refetched one.
            fetchUserWithPatientInfo(userId)
            return user.asSuccess().value?.data
        }
        return null
    }

    suspend fun uploadAvatar(filePath: String): Result<AvatarResponse?> {
        // Taking the Uri path accepts both a plain file path and a file URI; the file is sent as
        // the "image" part.
        val uriPath = Uri.parse(filePath).path
        val file = File(uriPath)

        val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
        val imagePart = MultipartBody.Part.createFormData("image", file.name, requestBody)
        return api.uploadAvatar(prefs.getUserId(), imagePart)
    }

    suspend fun uploadOfflineUserUpdate() {
        val cachedUserData = offlineCache.read<Map<String, String>>(KEY_OFFLINE_DATA_CACHE)
            .orEmpty()
        val user = prefs.getUserData()

        val hasConnection = networkManager.isConnected()
        if (cachedUserData.isEmpty() || user == null || !hasConnection) {
            AppLogger.info("Not have a offline data for update user (has connection $hasConnection)")
            return
        }

        // The whole cached map goes to both endpoints one after the other, and the patient call is
        // made even if the user call fails. After a partial failure the cache is kept, so the next
        // call resends all cached fields.
        val userInfoUpload = api.updateUser(user.id, cachedUserData)
        val patientInfoUpload = api.updatePatient(user.id, cachedUserData)

        val successUpload = userInfoUpload.isSuccess() && patientInfoUpload.isSuccess()
        // The cache is cleared only when both uploads succeed. The stored user is
        // then taken from the patient response.
        if (successUpload) {
            offlineCache.delete(KEY_OFFLINE_DATA_CACHE)
            val response = patientInfoUpload.asSuccessOrNull()?.value
            response?.data?.also { serverUser ->
                prefs.setUserData(serverUser)
            }
        }
    }

    suspend fun uploadPushToken() {
        // Any failure in getting or applying the token is logged and swallowed. A null token
        // becomes empty and is then rejected by applyPushToken.
        try {
            val pushToken = getPushToken()
            AppLogger.debug("Obtained Push token: $pushToken")
            applyPushToken(pushToken.orEmpty())
        } catch (ex: java.lang.Exception) {
            AppLogger.error(ex)
        }
    }

    suspend fun verifyToken(tokenValue: String): ResultState {
        val token = tokenValue.asToken()
        return api.verifyToken(token).asResultState()
    }

    /**
     * Resumes the coroutine once when the task completes, with the token on success or with an
     * error on failure. fillInStackTrace replaces the task exception's stack trace with the
     * current one, and a failure without an exception is reported as "Empty push token".
     */
    private class PushTokenListener(val continuation: Continuation<String?>): OnCompleteListener<String> {

        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful) {
                val continuationResult: kotlin.Result<String?> = kotlin.Result.success(task.result)
                continuation.resumeWith(continuationResult)
            } else {
                val continuationError = task.exception?.fillInStackTrace()
                    ?: Throwable("Empty push token")
                continuation.resumeWithException(continuationError)
            }
        }
    }
}

/*
 * Implements UserPreferences on EncryptedSharedPreferences, so both keys and values are stored
 * encrypted under an AES-256-GCM MasterKey. Objects such as the user, doctor, Reh program, return
 * info and smart device are stored as Gson JSON strings, enums by their name, dates as epoch
 * milliseconds, and flags as booleans. Each setter writes through the edit extension, which
 * applies the change asynchronously. Each getter falls back to a fixed default when its key is
 * absent. clearUserData removes a fixed set of keys in one edit, and it leaves the tokens,
 * notifier mode, country type, auto-reconnect, order and device-id keys in place.
 */
package app.repository.secure

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.data.state.PhoneNotifier
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.ReturnNozzleInfo
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.orDefault
import com.google.gson.Gson
import app.repository.UserPreferences
import app.logging.AppLogger
import com.raldavo.core.orZero
import java.util.Date

/**
 * Only the application context is kept from the given Context, both for the master key and for the
 * preferences file.
 */
class SecurePreferencesStore(
        context: Context,
        private val gson: Gson
) : UserPreferences {
    /**
     * Assigned in init and not at its declaration, because it needs masterKey, which is built
     * first.
     */
    private val preferences: SharedPreferences

    /**
     * Initialized before the init block runs, because it is declared above it; moving init above
     * this line would read an unset key.
     */
    private val masterKey: MasterKey =
            MasterKey.Builder(context.applicationContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

    init {
        // The file name and both schemes must stay the same, or values stored earlier will not be
        // found or decrypted.
        preferences =
                EncryptedSharedPreferences.create(
                        context.applicationContext,
                        "cbm_doctor_prefs",
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
    }

    // region PhoneNotifier
    override fun getPhoneNotifierMode(): PhoneNotifier {
        // When no value is stored, this defaults to VOICE. A stored name that matches no
        // PhoneNotifier constant makes valueOf throw IllegalArgumentException.
        return preferences
                .getString(
                        "key:phone_notifier_mode_v2",
                        PhoneNotifier.VOICE.name,
                )!!
                .let(PhoneNotifier::valueOf)
    }

    override fun setPhoneNotifierMode(value: PhoneNotifier) {
        preferences.edit { putString("key:phone_notifier_mode_v2", value.name) }
    }

    // endregion

    override fun setUserSkipProgramFeedback(value: Boolean) {
        preferences.edit {
            putBoolean("key:user_skip_program_feedback", value)
        }
    }

    override fun setUserSeeProgramFeedback(value: Boolean) {
        preferences.edit {
            putBoolean("key:user_see_program_feedback", value)
        }
    }

    // region Access token
    override fun setAccessToken(value: String) {
        preferences.edit { putString("key:access_token", value) }
    }

    /**
     * Returns an empty string, never null, when no token is stored, even though the interface
     * allows null.
     */
    override fun getAccessToken(): String {
        return preferences.getString("key:access_token", "") ?: ""
    }

    override fun clearAccessToken() {
        preferences.edit { remove("key:access_token") }
        // Logged after the removal is queued by edit, not after it reaches disk.
        AppLogger.warn("Cleared access token")
    }
    // endregion

    // region verify token
    override fun setVerifyToken(value: String) {
        preferences.edit { putString("key:verify_token", value) }
    }

    override fun getVerifyToken(): String {
        return preferences.getString("key:verify_token", "") ?: ""
    }

    override fun clearVerifyToken() {
        preferences.edit { remove("key:verify_token") }
        AppLogger.warn("Cleared verify token")
    }
    // endregion

    // region User Type

    override fun setUserType(value: String) {
        preferences.edit { putString("key:user_type", value) }
    }

    override fun getUserType(): String {
        // When no type has been stored, this defaults to "Patient".
        return preferences.getString("key:user_type", "Patient")!!
    }
    // endregion

    // region User Data

    override fun setUserData(user: User?) {
        // Null removes the key, so getUserData then returns null rather than parsing stored text.
        preferences.edit {
            if (user == null) {
                remove("key:user_data")
            } else {
                putString("key:user_data", gson.toJson(user))
            }
        }
    }

    override fun getUserData(): User? {
        // Both a missing key and an empty string give null. Anything else goes to Gson, which
        // throws JsonSyntaxException on malformed JSON.
        return preferences.getString("key:user_data", null)?.let { json ->
            if (json.isEmpty()) null else gson.fromJson(json, User::class.java)
        }
    }

    /**
     * The stored user id, or 0 when no user is stored.
     */
    override fun getUserId(): Long = getUserData()?.id.orZero()

    // endregion

    // region User Reh program

    override fun getUserRehProgram(): Program? {
        return preferences.getString("key:user_reh_program", null)?.let { json ->
            if (json.isEmpty()) null else gson.fromJson(json, Program::class.java)
        }
    }

    override fun setUserRehProgram(value: Program?) {
        preferences.edit {
            // With a program, its JSON is stored. With null, the let is skipped and the also block
            // removes the key, so exactly one branch runs.
            value
                    ?.let { program ->
                        gson.toJson(program, Program::class.java)?.let { json ->
                            putString("key:user_reh_program", json)
                        }
                    }
                    .also {
                        if (value == null) remove("key:user_reh_program")
                    }
        }
    }

    override fun isDemoUserCreated(): Boolean {
        return preferences.getBoolean("key:demo_user_created", false)
    }

    override fun setDemoUserCreated(value: Boolean) {
        preferences.edit { putBoolean("key:demo_user_created", value) }
    }
    // endregion

    override fun setUserReturnInfo(info: ReturnNozzleInfo?) {
        // Unlike setUserData, null is not removed: Gson writes the text "null", which
        // getUserReturnInfo parses back to null.
        preferences.edit { putString("key:user_return_info", gson.toJson(info)) }
    }

    override fun getUserReturnInfo(): ReturnNozzleInfo? {
        return preferences.getString("key:user_return_info", null)?.let { json ->
            if (json.isEmpty()) null
            else gson.fromJson(json, ReturnNozzleInfo::class.java)
        }
    }

    override fun setUserCountryType(value: User.CountryType) {
        preferences.edit { putString("key:user_country_type", value.name) }
    }

    override fun getUserCountryType(): User.CountryType {
        // An unset key gives null, and orDefault then supplies the fallback CountryType.
        return preferences
                .getString("key:user_country_type", null)
                ?.let { name -> User.CountryType.valueOf(name) }
                .orDefault()
    }

    override fun setUserSmartDevice(device: SmartDevice?) {
        preferences.edit {
            if (device == null) {
                remove("key:user_smart_device")
            } else {
                putString("key:user_smart_device", gson.toJson(device))
            }
        }
    }

    override fun getUserSmartDevice(): SmartDevice? {
        return preferences.getString("key:user_smart_device", null)?.let { json ->
            if (json.isEmpty()) null else gson.fromJson(json, SmartDevice::class.java)
        }
    }

    override fun isAutoReconnectEnabled(): Boolean {
        // The only flag here that defaults to true, so auto-reconnect is on until a caller turns
        // it off.
        return preferences.getBoolean("key:is_enabled_auto_reconnect", true)
    }

    override fun setAutoReconnectEnabled(value: Boolean) {
        preferences.edit { putBoolean("key:is_enabled_auto_reconnect", value) }
    }

    override fun setProgramPaymentCompleted(value: Boolean) {
        preferences.edit { putBoolean("key:program_payment_completed", value) }
    }

    override fun isProgramPaymentCompleted(): Boolean {
        return preferences.getBoolean("key:program_payment_completed", false)
    }

    override fun isShowCompletedProgram(): Boolean {
        return preferences.getBoolean("key:show_completed_program", false)
    }

    override fun setShowCompletedProgram(value: Boolean) {
        preferences.edit { putBoolean("key:show_completed_program", value) }
    }

    override fun setLastConnectedDeviceDate(date: Date?) {
        preferences.edit {
            if (date == null) {
                remove("key:last_connected_device_date")
            } else {
                putLong("key:last_connected_device_date", date.time)
            }
        }
    }

    override fun getLastConnectedDeviceDate(): Date? {
        // -1 marks absence. takeIf keeps only positive times, so -1, or any stored time at or
        // before the epoch, reads as null.
        return preferences
                .getLong("key:last_connected_device_date", -1)
                .takeIf { it > 0 }
                ?.let { time -> Date(time) }
    }

    override fun getLastSyncStepDate(): Date? {
        return preferences.getLong("key:last_sync_step_date", -1).takeIf { it > 0 }?.let { time ->
            Date(time)
        }
    }

    override fun setOrderCompleted(value: Boolean) {
        preferences.edit { putBoolean("key:order_completed", value) }
    }

    override fun isOrderCompleted(): Boolean {
        return preferences.getBoolean("key:order_completed", false)
    }

    override fun clearUserSmartDevice() {
        // Also drops the firmware version, which setUserSmartDevice(null) leaves in place.
        preferences.edit {
            remove("key:user_smart_device")
            remove("key:firmware_version_long")
        }
    }

    // region Logged State
    override fun setLoggedState(value: LoggedState) {
        preferences.edit { putString("key:logged_state", value.name) }
    }

    override fun getLoggedState(): LoggedState {
        return preferences
                .getString("key:logged_state", LoggedState.NONE.name)!!
                .let { name -> LoggedState.valueOf(name) }
    }
    // endregion

    override fun clearUserData() {
        preferences.edit {
            // All removals share one edit, so they are applied together.
            remove("key:user_data")
            remove("key:logged_state")
            remove("key:user_smart_device")
            remove("key:user_reh_program")
            remove("key:demo_user_created")
            remove("key:program_payment_completed")
            remove("key:current_doctor")
            remove("key:last_sync_program")
            remove("key:firmware_version_long")
            remove("key:user_type")
            remove("key:user_return_info")
            remove("key:show_completed_program")
        }
    }

    override fun setLastSyncProgram(value: Date) {
        preferences.edit { putLong("key:last_sync_program", value.time) }
    }

    override fun getLastSyncProgram(): Date? {
        // Uses 0, not -1, as its default, but takeIf rejects both, so an unset key reads as null
        // either way.
        return preferences.getLong("key:last_sync_program", 0).takeIf { it > 0 }?.let { time ->
            Date(time)
        }
    }

    /**
     * Returns -1 when no version is stored, so callers compare against -1, not null.
     */
    override fun getFirmwareVersionLong(): Long =
            preferences.getLong("key:firmware_version_long", -1)

    override fun setFirmwareVersionLong(value: Long) {
        preferences.edit { putLong("key:firmware_version_long", value) }
    }

    /**
     * Returns -1 when no id is stored.
     */
    override fun getApiDeviceId(): Long = preferences.getLong("key:api_device_id", -1)

    override fun setApiDeviceId(value: Long) {
        preferences.edit { putLong("key:api_device_id", value) }
    }

    override fun setCurrentDoctor(doctor: User?) {
        // As with setUserReturnInfo, null is stored as the text "null" and read back as null by
        // getCurrentDoctor.
        preferences.edit { putString("key:current_doctor", gson.toJson(doctor)) }
    }

    override fun getCurrentDoctor(): User? {
        return preferences.getString("key:current_doctor", null)?.let { json ->
            if (json.isEmpty()) null else gson.fromJson(json, User::class.java)
        }
    }
}

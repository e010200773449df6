/*
 * Declares the key-value store for the user session: tokens, login state, user and doctor records,
 * the Reh program, return info, the paired smart device, flags, ids and sync dates. Most values
 * have a getter and a setter, and some also have a clear call. The extension properties at the end
 * map property syntax onto these calls, so reading or writing through a property reaches the same
 * stored value as calling the method.
 */
package app.repository

import com.talroren.devicesdk.model.SmartDevice
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.data.state.PhoneNotifier
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.ReturnNozzleInfo
import com.talroren.networking.domain.model.User
import java.util.Date

interface UserPreferences {
    fun getPhoneNotifierMode(): PhoneNotifier
    fun setPhoneNotifierMode(value: PhoneNotifier)
    fun setUserSkipProgramFeedback(value: Boolean)
    fun setUserSeeProgramFeedback(value: Boolean)
    fun setAccessToken(value: String)
    /**
     * May return null; the accessToken property turns null into an empty string.
     */
    fun getAccessToken(): String?
    fun clearAccessToken()
    fun setVerifyToken(value: String)
    fun getVerifyToken(): String
    fun clearVerifyToken()
    fun setUserType(value: String)
    fun getUserType(): String
    fun setLoggedState(value: LoggedState)
    fun getLoggedState(): LoggedState
    /**
     * Accepts null, so a caller can store the absence of a user through the same call.
     */
    fun setUserData(user: User?)
    fun getUserData(): User?

    /**
     * This and [setUserRehProgram] are used to keep the entire program in prefs
     */
    fun getUserRehProgram(): Program?

    fun setUserRehProgram(program: Program?)

    fun setUserReturnInfo(info: ReturnNozzleInfo?)
    fun getUserReturnInfo(): ReturnNozzleInfo?
    fun setUserCountryType(value: User.CountryType)
    fun getUserCountryType(): User.CountryType
    fun setUserSmartDevice(device: SmartDevice?)
    fun getUserSmartDevice(): SmartDevice?
    fun isAutoReconnectEnabled(): Boolean
    fun setAutoReconnectEnabled(value: Boolean)
    fun setProgramPaymentCompleted(value: Boolean)
    fun isProgramPaymentCompleted(): Boolean
    fun isShowCompletedProgram(): Boolean
    fun setShowCompletedProgram(value: Boolean)
    /**
     * The userId property reads through this, so both forms give the same value.
     */
    fun getUserId(): Long
    fun setLastConnectedDeviceDate(date: Date?)
    fun getLastConnectedDeviceDate(): Date?
    fun getLastSyncStepDate(): Date?
    fun setOrderCompleted(value: Boolean)
    fun isOrderCompleted(): Boolean
    fun setDemoUserCreated(value: Boolean)
    fun isDemoUserCreated(): Boolean
    /**
     * Separate from setUserSmartDevice(null); the implementation decides what else it clears with
     * the device.
     */
    fun clearUserSmartDevice()
    fun clearUserData()
    /**
     * Takes only a non-null date, which is why the lastSyncProgram property setter below cannot
     * clear the value.
     */
    fun setLastSyncProgram(value: Date)
    fun getLastSyncProgram(): Date?
    fun getFirmwareVersionLong(): Long
    fun setFirmwareVersionLong(value: Long)
    fun getApiDeviceId(): Long
    fun setApiDeviceId(value: Long)
    fun setCurrentDoctor(user: User?)
    fun getCurrentDoctor(): User?
}

// Property names for the getters and setters above, as the callers read and write them
// (import app.repository.* or the name).
val UserPreferences.userData: User? get() = getUserData()
/**
 * Each read-only property here simply forwards to its getter, so no value is cached between reads.
 */
val UserPreferences.userId: Long get() = getUserId()
val UserPreferences.userType: String get() = getUserType()
val UserPreferences.loggedState: LoggedState get() = getLoggedState()
val UserPreferences.phoneNotifierMode: PhoneNotifier get() = getPhoneNotifierMode()
val UserPreferences.isAutoReconnectEnabled: Boolean get() = isAutoReconnectEnabled()
val UserPreferences.isDemoUserCreated: Boolean get() = isDemoUserCreated()
/**
 * A var property pairs the getter and setter, so assigning null clears or stores null exactly as
 * setUserSmartDevice(null) would.
 */
var UserPreferences.userSmartDevice: SmartDevice? get() = getUserSmartDevice(); set(value) = setUserSmartDevice(value)
var UserPreferences.verifyToken: String get() = getVerifyToken(); set(value) = setVerifyToken(value)
/**
 * If getAccessToken returns null, this reads as an empty string, so an unset token and an empty
 * token look the same through this property.
 */
var UserPreferences.accessToken: String get() = getAccessToken().orEmpty(); set(value) = setAccessToken(value)
var UserPreferences.userRehProgram: Program? get() = getUserRehProgram(); set(value) = setUserRehProgram(value)
var UserPreferences.userReturnInfo: ReturnNozzleInfo? get() = getUserReturnInfo(); set(value) = setUserReturnInfo(value)
var UserPreferences.firmwareVersionLong: Long get() = getFirmwareVersionLong(); set(value) = setFirmwareVersionLong(value)
/**
 * Read-only view of the payment flag; programPaymentCompleted below reads the same flag and can
 * also set it.
 */
val UserPreferences.isProgramPaymentCompleted: Boolean get() = isProgramPaymentCompleted()
var UserPreferences.programPaymentCompleted: Boolean get() = isProgramPaymentCompleted(); set(value) = setProgramPaymentCompleted(value)
var UserPreferences.orderCompleted: Boolean get() = isOrderCompleted(); set(value) = setOrderCompleted(value)
/**
 * Assigning null does nothing, because setLastSyncProgram takes only non-null dates. Example:
 * after setting a date and then setting null, reading still returns that first date.
 */
var UserPreferences.lastSyncProgram: Date? get() = getLastSyncProgram(); set(value) { value?.let(::setLastSyncProgram) }
var UserPreferences.lastConnectedDeviceDate: Date? get() = getLastConnectedDeviceDate(); set(value) = setLastConnectedDeviceDate(value)
/**
 * Writes go straight to setApiDeviceId, so any sentinel value the implementation uses for "unset"
 * can also be stored through this property.
 */
var UserPreferences.apiDeviceId: Long get() = getApiDeviceId(); set(value) = setApiDeviceId(value)

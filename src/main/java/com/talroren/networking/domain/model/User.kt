/*
 * Models a user account that Gson fills from JSON and that Android passes between components as a
 * Parcelable. Nested enums map wire strings to constants through their SerializedName values.
 * writeToParcel writes a fixed subset of the fields in one order, and the secondary constructor
 * reads them back in that same order. Constant holders collect input limits and key names, and
 * top-level extensions add weight conversion, completeness checks and null defaults.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.talroren.networking.domain.model.constant.Messenger
import com.google.gson.annotations.SerializedName

import com.raldavo.core.orZero

import java.util.Date
import kotlin.math.roundToInt

/**
 * Every property has a default, so any field may be absent from the JSON. id is read from either
 * "id" or "user_id" and always written as "id". The var properties can change after construction,
 * which also changes what equals and hashCode return for this data class.
 */
data class User(
    @SerializedName(value = "id", alternate = ["user_id"]) val id: Long = 0,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone_number") var phone: String? = null,
    @SerializedName("secret_token") val secretToken: String? = null,
    @SerializedName("hashed_password") val hashedPassword: String? = null,
    @SerializedName("sex") var sex: Sex? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("is_active") val isEmailVerified: Boolean = false,
    @SerializedName("is_admin") val isAdmin: Boolean = false,
    @SerializedName("messenger") var messenger: Messenger? = null,
    @SerializedName("height") var height: Float? = null,
    @SerializedName("weight") var weight: Float? = null,
    @SerializedName("body_mass_index") val bodyMassIndex: Float? = null,
    @SerializedName("status") val status: Status? = null,
    @SerializedName("type_treatment") var typeTreatment: TypeTreatment? = null,
    @SerializedName("diagnosis") var diagnosis: String? = null,
    @SerializedName("diagnosis_description") val diagnosisDescription: String? = null,
    @SerializedName("operation_date") val operationDate: Date? = null,
    @SerializedName("trauma_date") val traumaDate: Date? = null,
    @SerializedName("birth_date") var birthDate: Date? = null,
    @SerializedName("current_program") var currentProgram: Program? = null,
    @SerializedName("on_hold_program") val holdProgram: Program? = null,
    @SerializedName("country") val countryType: CountryType? = null,
    @SerializedName("weight_display_type") val weightDisplayType: DisplayMeasureType? = null,
    @SerializedName("weight_measure_type") val weightMeasureType: Measure? = null
) : Parcelable {

    // Dates travel as epoch millis with 0 for null; programs and measure settings are not parceled.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()?.let { Sex.valueOf(it) },
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()?.let { Messenger.valueOf(it) },
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString()?.let { Status.valueOf(it) },
        parcel.readString()?.let { TypeTreatment.valueOf(it) },
        parcel.readString(),
        parcel.readString(),
        parcel.readLong().let { if (it != 0L) Date(it) else null },
        parcel.readLong().let { if (it != 0L) Date(it) else null },
        parcel.readLong().let { if (it != 0L) Date(it) else null },
        null,
        null
    )

    // key holds the same string as each constant's serialized name.
    enum class Measure(val key: String) {
        @SerializedName("kg")
        KG("kg"),
        @SerializedName("lb")
        LB("lb"),
        @SerializedName("cm")
        CM("cm"),
        @SerializedName("in")
        IN("in"),
        @SerializedName("ft")
        FT("ft")
    }

    enum class DisplayMeasureType {
        @SerializedName("percent")
        PERCENT,
        @SerializedName("value")
        ABS_VALUE;

        fun isPercent(): Boolean = this == PERCENT
    }

    // Reading accepts "US" or "us" and "nonUS" or "nonus", but writing always emits "US" or
    // "nonUS".
    enum class CountryType {
        @SerializedName(value = "US", alternate = ["us"])
        US,
        @SerializedName(value = "nonUS", alternate = ["nonus"])
        NON_US
    }

    enum class Status {
        @SerializedName("payment")
        PAYMENT,
        @SerializedName("awaiting_start")
        AWAITING_START,
        @SerializedName("start_at")
        START_AT,
        @SerializedName("in_progress")
        IN_PROGRESS,
        @SerializedName("completed")
        COMPLETED,
        @SerializedName("canceled")
        CANCELED;

        fun isCanceled(): Boolean =this == CANCELED
    }

    enum class TypeTreatment {
        @SerializedName("operational")
        OPERATIONAL,
        @SerializedName("conservation")
        CONSERVATION;

        fun isOperational(): Boolean = this == OPERATIONAL
    }

    // The parcel stores constant names such as MALE, not the serialized strings, and restores them
    // with valueOf; the same holds for Status, TypeTreatment and Messenger.
    enum class Sex {
        @SerializedName("male")
        MALE,
        @SerializedName("female")
        FEMALE,
        @SerializedName("other")
        OTHER
    }

    // Bounds with a separate US set for height and weight; nothing in this file checks values
    // against them.
    object Restrictions {
        const val MIN_WEIGHT = 25F
        const val MAX_WEIGHT = 200F
        const val MIN_HEIGHT = 100F

        const val MIN_HEIGHT_US = 3F
        const val MAX_HEIGHT_US = 7F

        const val MAX_HEIGHT = 250F

        const val MIN_WEIGHT_US = 55F
        const val MAX_WEIGHT_US = 441F
    }

    // Several keys equal the serialized names of User properties, such as first_name, sex and
    // height. Others, such as password and google_token, match no property here.
    object Field {
        const val OBJECT = "object_data"

        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val BIRTH_DATE = "birth_date"

        const val GENDER = "sex"
        const val EMAIL = "email"

        const val PASSWORD = "password"
        const val NEW_PASSWORD = "new_password"

        const val PHONE = "phone_number"
        const val MESSENGER = "messenger"
        const val PATIENT_ID = "patient_id"

        const val TOKEN = "token"
        const val GOOGLE_TOKEN = "google_token"
        const val PUSH_TOKEN = "push_msg_token"
        const val VERIFY_TOKEN = "verify_token"

        const val HEIGHT = "height"
        const val WEIGHT = "weight"

        const val DIAGNOSIS = "diagnosis"
        const val TYPE_TREATMENT = "type_treatment"
        const val TRAUMA_DATE = "trauma_date"
        const val OPERATION_DATE = "operation_date"

        const val STAGES = "stages"
        const val INCOME = "income"

        const val WEIGHT_MEASURE_TYPE = "weight_measure_type"

        object Device {
            const val ADDRESS = "mac_address"
            const val NAME = "name"
        }
    }

    // Puts the last name first and falls back to Demo when it is null. A null first name still
    // leaves the separating space, so the result then ends in a space.
    fun fullName(): String = "${lastName ?: "Demo"} ${firstName ?: ""}"

    // Needs both names non-empty, a weight that is neither null nor zero and a current program, so
    // a negative weight passes. Programs are not parceled, so a User rebuilt from a Parcel always
    // fails this check.
    fun isCompletedUser(): Boolean {
        return !lastName.isNullOrEmpty() && !firstName.isNullOrEmpty() && weight != null && weight != 0f && currentProgram != null
    }

    // Each write must line up with a read in the Parcel constructor, since reordering, adding or
    // dropping one here shifts every later field. Floats go through writeValue so that null
    // survives. A date at exactly epoch 0 comes back as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(secretToken)
        parcel.writeString(hashedPassword)
        parcel.writeString(sex?.name)
        parcel.writeString(photo)
        parcel.writeString(uuid)
        parcel.writeByte((if (isEmailVerified) 1 else 0).toByte())
        parcel.writeByte((if (isAdmin) 1 else 0).toByte())
        parcel.writeString(messenger?.name)
        parcel.writeValue(height)
        parcel.writeValue(weight)
        parcel.writeValue(bodyMassIndex)
        parcel.writeString(status?.name)
        parcel.writeString(typeTreatment?.name)
        parcel.writeString(diagnosis)
        parcel.writeString(diagnosisDescription)
        parcel.writeLong(operationDate?.time.orZero())
        parcel.writeLong(traumaDate?.time.orZero())
        parcel.writeLong(birthDate?.time.orZero())
    }

    // 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR gives Android the static CREATOR field it looks up to rebuild a
    // parceled User.
    companion object CREATOR : Parcelable.Creator<User> {
        const val DEFAULT_WEIGHT = 70f

        override fun createFromParcel(parcel: Parcel): User = User(parcel)

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}

/**
 * For LB the weight is multiplied by 2.2046225 and rounded, so 100 becomes 220. Every other
 * measure, KG included, returns the value unchanged.
 */
fun calculateToKg(weight: Int, measure: User.Measure): Int = when (measure) {
  User.Measure.LB -> (weight * 2.2046225f).roundToInt()
  else -> weight
}

/**
 * Only KG passes through unchanged. Every other measure, the length units CM, IN and FT included,
 * is multiplied by 0.45359236 and rounded, so 150 becomes 68.
 */
fun convertToKg(weight: Int, measure: User.Measure): Int = when (measure) {
  User.Measure.KG -> weight
  else -> (weight * 0.45359236f).roundToInt()
}

// Only the phone and a positive weight decide completeness; the names do not.
fun User?.isCompletedPatient(): Boolean =
  this?.let {
    // For a null User, the safe-call let yields null, and the comparison with true turns that into
    // false.
    !phone.isNullOrEmpty() &&
        weight.orZero() > 0.0f
  } == true

/**
 * A null User yields 0, the same value as the default id.
 */
fun User?.idOrZero(): Long = this?.id.orZero()

/**
 * A missing country counts as NON_US.
 */
fun User.CountryType?.orDefault(): User.CountryType = this ?: User.CountryType.NON_US

/**
 * A missing display type counts as PERCENT, so isPercent then returns true.
 */
fun User.DisplayMeasureType?.orDefault(): User.DisplayMeasureType = this ?: User.DisplayMeasureType.PERCENT


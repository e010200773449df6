/*
 * Models a delivery order that Gson maps from snake_case JSON keys and that can be passed as a
 * Parcelable or Serializable. description() and title() turn the delivery type and its address
 * text into a display subtitle and heading, splitting department or post-box strings on a colon
 * first and on a comma second. equals and hashCode compare the same subset of fields. The parcel
 * writes enums by name, with an int flag before the optional status, and CREATOR reads them back
 * in that exact order.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class Order(
    val id: Long = 0,
    val city: String,
    @SerializedName("patient_id")
    var patientId: Long = 0,
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("last_name_receiver")
    val lastNameReceiver: String?,
    @SerializedName("first_name_receiver")
    val firstNameReceiver: String?,
    val department: String?,
    @SerializedName("post_box")
    val postBox: String?,
    val address: OrderAddress?,
    val type: DeliveryType,
    val phone: String,
    val comment: String? = null,
    @SerializedName("order_status")
    val status: Status? = null,
    @SerializedName("rent_crutch_type")
    val rentCrutchType: CrutchType
) : Serializable, Parcelable {

    /**
     * For courier and take-self, the address string is returned unchanged, or empty when address
     * is null. Department or post-box text is reshaped: with city Town, "Dept 3: Main St 1" gives
     * "Town,  Main St 1" (the part after the last colon, leading space kept), while "Dept 3, Main
     * St 1" gives "Town, , Main St 1" because the substring starts at the comma itself.
     */
    fun description(): String {
        val description: String = when (type) {
            DeliveryType.COURIER,
            DeliveryType.TAKE_SELF -> return address?.address().orEmpty()
            DeliveryType.DEPARTMENT -> department.orEmpty()
            DeliveryType.POST_BOX -> postBox.orEmpty()
        }
        return when {
            description.contains(":") ->
                "$city, ${description.split(":").lastOrNull().orEmpty()}"
            description.contains(",") ->
                "$city, ${description.substring(description.indexOfFirst { char -> char == ',' })}"
            else -> description
        }
    }

    /**
     * Courier and take-self use the city. Otherwise it takes the text before the first colon, or
     * else before the first comma, so "Dept 3: Main St 1" gives "Dept 3". Null text yields an
     * empty title.
     */
    fun title(): String {
        val description: String = when (type) {
            DeliveryType.COURIER,
            DeliveryType.TAKE_SELF -> return city
            DeliveryType.DEPARTMENT -> department.orEmpty()
            DeliveryType.POST_BOX -> postBox.orEmpty()
        }
        return when {
            description.contains(":") ->
                description.split(":").firstOrNull()
            description.contains(",") ->
                description.split(",").firstOrNull()
            else -> description
        }.orEmpty()
    }

    // Identity ignores ids, receiver names and the crutch type
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Order

        if (city != other.city) return false
        if (department != other.department) return false
        if (postBox != other.postBox) return false
        if (address != other.address) return false
        if (type != other.type) return false
        if (phone != other.phone) return false
        if (comment != other.comment) return false
        return status == other.status
    }

    /**
     * Hashes exactly the fields that equals compares, so orders equal by equals share a hash.
     */
    override fun hashCode(): Int {
        var result = city.hashCode()
        result = 31 * result + (department?.hashCode() ?: 0)
        result = 31 * result + (postBox?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    object Field {

        const val DELIVERY_TYPE = "delivery_type_for_order"

        const val PAYMENT_TYPE = "payment_type_for_order"
        const val CRUTCH_TYPE = "crutch_type_for_rent"
        const val OBJECT = "order_object"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes must mirror createFromParcel. Enums are stored by name, so valueOf can
     * read them back only while those names exist.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeLong(id)
        writeString(city)
        writeLong(patientId)
        writeString(cityId)
        writeString(lastNameReceiver)
        writeString(firstNameReceiver)
        writeString(department)
        writeString(postBox)
        writeSerializable(address)
        writeString(type.name)
        writeString(phone)
        writeString(comment)
        // The 0/1 flag tells the reader whether a status name follows.
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(status.name)
        }
        writeString(rentCrutchType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order = parcel.run {
                Order(
                    readLong(),
                    readString()!!,
                    readLong(),
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readSerializable() as OrderAddress?,
                    DeliveryType.valueOf(readString()!!),
                    readString()!!,
                    readString(),
                    if (readInt() == 0) null else Status.valueOf(readString()!!),
                    CrutchType.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }

    /**
     * The constant names are what the parcel stores and, under Gson's default enum handling, what
     * the JSON carries, so renaming one changes both.
     */
    enum class Status {
        created,
        declined,
        approved
    }
}

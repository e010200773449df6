/*
 * Gson model for a return shipment linked to a program: optional return window dates, required
 * receiver name, location and phone strings, and a status.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ReturnNozzleInfo(
    @SerializedName("return_from")
    val returnFrom: Date?,
    @SerializedName("return_to")
    val returnTo: Date?,
    @SerializedName("receiver_name")
    val receiverName: String,
    @SerializedName("receiver_country")
    val receiverCountry: String,
    @SerializedName("receiver_city")
    val receiverCity: String,
    @SerializedName("receiver_point")
    val receiverPoint: String,
    @SerializedName("receiver_phone")
    val receiverPhone: String,
    @SerializedName("program_id")
    val programId: Long,
    @SerializedName("status")
    val status: Status
) {
    /**
     * Gson maps each constant to and from the lowercase string in its annotation, so SENT travels
     * as "sent".
     */
    enum class Status {
        @SerializedName("none")
        NONE,
        @SerializedName("wait_to_return")
        WAIT_TO_RETURN,
        @SerializedName("sent")
        SENT
    }
}

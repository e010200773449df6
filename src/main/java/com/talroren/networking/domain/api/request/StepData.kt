/*
 * Holds one step reading that createStep posts to the server. Each field's @SerializedName sets
 * its JSON key, so Gson writes deviceId as device_id and timestamp unchanged.
 */
package com.talroren.networking.domain.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StepData(

    @SerializedName("patient_id")
    val patientId: Long,

    @SerializedName("device_id")
    val deviceId: Long,

    @SerializedName("doctor_id")
    val doctorId: Long,

    @SerializedName("day_id")
    val dayId: Long,

    @SerializedName("program_id")
    val programId: Long,

    @SerializedName("patient_weight")
    val patientWeight: Int,

    @SerializedName("recommendation_percent")
    val recommendationPercent: Int,

    @SerializedName("range_percent")
    val rangePercent: Int,

    @SerializedName("weight_left")
    val weightLeft: Int,

    @SerializedName("weight_right")
    val weightRight: Int,

    @SerializedName("timestamp")
    val timestamp: Long
)

package com.talroren.networking.data.entity

import com.google.gson.annotations.SerializedName
import kotlin.math.max

/**
 * Gson field names differ from property names; alternate keys let older payloads fill userWeight
 * and recommendedPercent.
 */
data class StepEntity(
    @SerializedName("day_id")
    val dayId: Long,
    @SerializedName("program_id")
    val programId: Long,
    @SerializedName("doctor_id")
    val doctorId: Long,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("weight_left")
    val weightLeft: Float,
    @SerializedName("weight_right")
    val weightRight: Float,
    @SerializedName("load_type")
    var loadType: LoadType?,
    @SerializedName("user_weight", alternate = ["patient_weight"])
    val userWeight: Int,
    @SerializedName("recommendation_percent", alternate = ["press_percent"])
    val recommendedPercent: Int,
    @SerializedName("range_percent")
    val rangeRecommendedPercent: Int,
    var isSynced: Boolean = false,
    var entityId: String,
    @SerializedName("id")
    var id: Long = 0
) {
    enum class LoadType {
        @SerializedName("normal")
        NORMAL,

        @SerializedName("high")
        HIGH,

        @SerializedName("low")
        LOW
    }

    /**
     * Weight not carried by either foot, clamped at zero: userWeight 70 with 30.5 and 25.2 gives
     * 70 - 55 = 15.
     */
    fun weightBothOnFoot(userWeight: Int) = max(0, userWeight - (weightLeft + weightRight).toInt())
    /**
     * The float sum is truncated, not rounded: 30.5 + 25.2 gives 55.
     */
    fun weightSum() = (weightLeft + weightRight).toInt()
}

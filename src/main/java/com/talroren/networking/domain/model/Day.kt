/*
 * Holds one program day read by Gson from snake_case JSON keys, with an optional statistics block.
 * It also classifies a step's load against the day's recommended percent band.
 */
package com.talroren.networking.domain.model

import com.talroren.networking.data.entity.StepEntity
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class Day (
    val id: Long,
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("program_id") val programId: Long,
    @SerializedName("recommended_load_percent") var recommendedLoadPercent: Int,
    @SerializedName("recommended_load_range_percent") val recommendedLoadRangePercent: Int,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("recommended_steps_count") val recommendedStepsCount: Int,
    @SerializedName("completed_steps_count") val completedStepsCount: Int,
    @SerializedName("status") val status: Status,
    @SerializedName("statistics") val statistics: Statistics?
) {
    /**
     * Gson maps the lowercase status strings onto these constants through their annotations.
     */
    enum class Status {
        @SerializedName("none") NONE,
        @SerializedName("in_progress") IN_PROGRESS,
        @SerializedName("completed") COMPLETED
    }

    data class Statistics(
        @SerializedName("normal_steps_count") val normalStepsCount: Int,
        @SerializedName("high_load_steps_count") val highLoadStepsCount: Int,
        @SerializedName("low_load_steps_count") val lowLoadStepsCount: Int
    )

    fun loadTypeMoreThenNormalOnFoot(loadWeight: Int, stepsCount: Int): StepEntity.LoadType {
        // Difference relative to stepsCount, in percent, capped at 100
        var onFootLoad = ((100f / stepsCount) * (stepsCount - loadWeight).coerceAtLeast(0)).roundToInt()
        /**
         * The result passes 100 only when loadWeight is negative, which makes stepsCount minus
         * loadWeight larger than stepsCount.
         */
        if (onFootLoad > 100) onFootLoad = 100
        return when {
            // Example: stepsCount 200 and loadWeight 50 give 0.5 times 150, which is 75. With
            // recommended 70 and range 10 the band is 60 to 80, so the result is NORMAL.
            onFootLoad <= recommendedLoadPercent + recommendedLoadRangePercent &&
                    recommendedLoadPercent - recommendedLoadRangePercent <= onFootLoad -> StepEntity.LoadType.NORMAL
            // NORMAL is tested first, so a value exactly at the upper bound is NORMAL. Anything
            // above it is HIGH, and anything below the band falls to LOW.
            recommendedLoadPercent + recommendedLoadRangePercent <= onFootLoad &&
                    onFootLoad <= 100 -> StepEntity.LoadType.HIGH
            else -> StepEntity.LoadType.LOW

        }
    }
}

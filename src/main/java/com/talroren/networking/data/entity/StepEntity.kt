/*
 * Defines one record that is both a Room row in table_steps, keyed by the entityId string, and a
 * Gson object. Column and JSON names mostly match, but backend_id maps to JSON id, and userWeight
 * and recommendedPercent also accept alternate JSON names.
 */
package com.talroren.networking.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.math.max

@Entity(tableName = "table_steps")
data class StepEntity(
    @ColumnInfo(name = "day_id")
    @SerializedName("day_id")
    val dayId: Long,
    @ColumnInfo(name = "program_id")
    @SerializedName("program_id")
    val programId: Long,
    @ColumnInfo(name = "doctor_id")
    @SerializedName("doctor_id")
    val doctorId: Long,
    @SerializedName("timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "weight_left")
    @SerializedName("weight_left")
    val weightLeft: Float,
    @ColumnInfo(name = "weight_right")
    @SerializedName("weight_right")
    val weightRight: Float,
    @ColumnInfo(name = "load_type")
    @SerializedName("load_type")
    var loadType: LoadType?,
    @ColumnInfo(name = "user_weight")
    @SerializedName("user_weight", alternate = ["patient_weight"])
    val userWeight: Int,
    @ColumnInfo(name = "recommendation_percent")
    @SerializedName("recommendation_percent", alternate = ["press_percent"])
    val recommendedPercent: Int,
    @ColumnInfo(name = "range_percent")
    @SerializedName("range_percent")
    val rangeRecommendedPercent: Int,
    @ColumnInfo(name = "is_synced")
    var isSynced: Boolean = false,
    @PrimaryKey
    @ColumnInfo(name = "entity_id")
    var entityId: String,
    @ColumnInfo(name = "backend_id")
    @SerializedName("id")
    var id: Long = 0
) {
    /**
     * The SerializedName values make Gson read and write these constants as lowercase strings.
     */
    enum class LoadType {
        @SerializedName("normal")
        NORMAL,

        @SerializedName("high")
        HIGH,

        @SerializedName("low")
        LOW
    }

    /**
     * Truncates the float sum toward zero, then clamps at 0: weight 70 with 30.5 + 41.2 gives 70 -
     * 71 = -1, which is returned as 0.
     */
    fun weightBothOnFoot(userWeight: Int) = max(0, userWeight - (weightLeft + weightRight).toInt())
    /**
     * Truncates the float sum, so 30.5 + 41.2 = 71.7 gives 71.
     */
    fun weightSum() = (weightLeft + weightRight).toInt()
}

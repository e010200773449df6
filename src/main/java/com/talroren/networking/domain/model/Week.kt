/*
 * Weekly activity summary parsed by Gson, holding step totals split by load level, left and right
 * load values, a conclusion text and the week's days.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The server's weekly keys map to renamed properties: the load_right and load_left keys fill
 * loadRightNeck and loadLeftNeck, and the low-load and high-load counts drop "Load". The Date
 * fields are parsed with whatever date format the Gson instance is given.
 */
data class Week(
  @SerializedName("order_number") val orderNumber: Int,
  @SerializedName("begin_date") val beginDate: Date,
  @SerializedName("end_date") val endDate: Date,
  @SerializedName("total_steps") val totalSteps: Int,
  @SerializedName("total_normal_steps_count") val totalNormalStepsCount: Int,
  @SerializedName("total_low_load_steps_count") val totalLowStepsCount: Int,
  @SerializedName("total_high_load_steps_count") val totalHighStepsCount: Int,
  @SerializedName("load_right") val loadRightNeck: Float,
  @SerializedName("load_left") val loadLeftNeck: Float,
  @SerializedName("last_week_conclusion") val lastWeekConclusion: String,
  @SerializedName("days") val days: List<Day>,
)

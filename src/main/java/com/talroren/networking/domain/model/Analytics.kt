/*
 * Gson model pairing an optional program with its list of weeks, read from the program and weeks
 * keys.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class Analytics(
       @SerializedName("program")
       val program: Program?,
       @SerializedName("weeks")
       val weeks: List<Week>
)

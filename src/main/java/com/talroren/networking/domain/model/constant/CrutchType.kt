/*
 * Crutch kinds matched from lowercase wire names during Gson parsing.
 */
package com.talroren.networking.domain.model.constant

import com.google.gson.annotations.SerializedName

enum class CrutchType {
  @SerializedName("none")
  NONE,
  @SerializedName("armrest")
  ARMREST,
  @SerializedName("axillary")
  AXILLARY,
}

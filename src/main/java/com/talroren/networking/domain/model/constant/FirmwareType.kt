/*
 * Right or left firmware side, matched from lowercase wire names.
 */
package com.talroren.networking.domain.model.constant

import com.google.gson.annotations.SerializedName

enum class FirmwareType {
  @SerializedName("right")
  RIGHT,
  @SerializedName("left")
  LEFT
}

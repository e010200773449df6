/*
 * Return states for a nozzle, matched from snake_case wire names during parsing.
 */
package com.talroren.networking.domain.model.constant

import com.google.gson.annotations.SerializedName

enum class NozzleReturnStatus {
  @SerializedName("none")
  NONE,
  @SerializedName("wait_to_return")
  WAIT_TO_RETURN,
  @SerializedName("sent")
  SENT
}

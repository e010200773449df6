/*
 * Complaint kinds: pain, edema, or both, matched from snake_case wire names.
 */
package com.talroren.networking.domain.model.constant

import com.google.gson.annotations.SerializedName

enum class PainType {
  @SerializedName("pain")
  PAIN,
  @SerializedName("edema")
  EDEMA,
  @SerializedName("pain_edema")
  PAIN_EDEMA
}

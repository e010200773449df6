/*
 * Delivery methods matched from snake_case wire names. The type is Serializable, so it can travel
 * in Java-serialized payloads.
 */
package com.talroren.networking.domain.model.constant

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class DeliveryType : Serializable {
  @SerializedName("department")
  DEPARTMENT,
  @SerializedName("courier")
  COURIER,
  @SerializedName("post_box")
  POST_BOX,
  @SerializedName("take_self")
  TAKE_SELF
}

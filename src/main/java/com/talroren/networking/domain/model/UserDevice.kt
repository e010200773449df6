/*
 * Gson-mapped record of a patient's registered device; the JSON key mac_address fills the address
 * property.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class UserDevice(
  @SerializedName("id") val id: Long,
  @SerializedName("patient_id") val patientId: Long,
  @SerializedName("mac_address") val address: String,
  @SerializedName("uuid") val uuid: String,
  @SerializedName("name") val name: String
)

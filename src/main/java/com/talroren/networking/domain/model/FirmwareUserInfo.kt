/*
 * Describes a firmware name, numeric version and status, read by Gson from snake_case JSON.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class FirmwareUserInfo(
    val id: Long,
    @SerializedName("firmware_name") val firmwareName: String,
    @SerializedName("firmware_version") val firmwareVersion: Long,
    @SerializedName("status") val status: Status
) {
    /**
     * Gson maps the lowercase status strings onto these constants through their annotations.
     */
    enum class Status {
        @SerializedName("none") NONE,
        @SerializedName("downloading") DOWNLOADING,
        @SerializedName("upgraded") UPGRADED
    }
}

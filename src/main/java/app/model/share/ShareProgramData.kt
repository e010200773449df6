/*
 * Gson-mapped body pairing a program id with a phone, keyed program_id and phone.
 */
package app.model.share

import com.google.gson.annotations.SerializedName

data class ShareProgramData(
    @SerializedName("program_id") val programId: Long,
    @SerializedName("phone") val phone: String
)

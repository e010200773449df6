/*
 * Gson request body for uploading a patient's staged program. startDate is written under the JSON
 * key operation_date, which is separate from program_start_date.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ProgramUpload(
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("stages") val stages: List<Stage>,
    @SerializedName("type_treatment") val typeTreatment: User.TypeTreatment?, //TODO notNull
    @SerializedName("operation_date") val startDate: Date? = null,
    @SerializedName("program_start_date") val programStartDate: Date? = null
)

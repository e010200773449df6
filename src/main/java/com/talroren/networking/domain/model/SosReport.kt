/*
 * Gson model of an SOS report carrying a pain type, a pain level, an optional temperature and a
 * free-text description.
 */
package com.talroren.networking.domain.model

import com.talroren.networking.domain.model.constant.PainType
import com.google.gson.annotations.SerializedName

data class SosReport(
    @SerializedName("pain_type")
    val painType: PainType,
    @SerializedName("pain_level")
    val painLevel: Int,
    @SerializedName("temperature")
    val temperature: Float?,
    @SerializedName("description")
    val description: String
) {

    /**
     * The constructor has no defaults, so callers must pass these values in themselves.
     */
    companion object {
        const val DEFAULT_PAIN_LEVEL = 5
        const val DEFAULT_TEMPERATURE = 37.7f
    }
}

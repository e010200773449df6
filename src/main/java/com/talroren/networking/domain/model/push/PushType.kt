/*
 * Push notification kinds, read from the serialized name "program_update" by Gson.
 */
package com.talroren.networking.domain.model.push

import com.google.gson.annotations.SerializedName

enum class PushType {
    @SerializedName("program_update")
    PROGRAM_UPDATE;
    companion object {
        /**
         * Every input, known or unknown, maps to PROGRAM_UPDATE, so this never throws.
         */
        fun from(name: String): PushType {
            return when (name) {
                "program_update" -> PROGRAM_UPDATE
                else -> PROGRAM_UPDATE
            }
        }
    }
}

/*
 * Gson model of a country with its code, phone code and flag image under snake_case keys. flagUrl
 * is the only mutable field.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class Country(
       val id: Long,
       val title: String,
       @SerializedName("country_code")
       val countryCode: String,
       @SerializedName("phone_code")
       val phoneCode: String,
       @SerializedName("flag_img")
       var flagUrl: String
) {
    companion object {
        /**
         * A country code string constant kept on the companion.
         */
        const val UA = "UA"
    }
}

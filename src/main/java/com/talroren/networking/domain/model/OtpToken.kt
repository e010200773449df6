/*
 * Holds the token and country that Gson reads from JSON. Both fields are nullable, so a missing
 * key leaves null.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class OtpToken(
    @SerializedName("token")
    val token: String?,
    @SerializedName("country")
    val countryType: User.CountryType?,
){
    override fun toString(): String =
        "OtpToken(" +
                "token=$token, " +
                "countryType=$countryType" +
                ")"
}

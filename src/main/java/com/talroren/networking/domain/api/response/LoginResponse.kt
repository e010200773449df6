/*
 * Login reply holding an optional User plus the shared fields. Gson fills accessToken and
 * tokenType from the JSON keys access_token and token_type.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.User
import com.google.gson.annotations.SerializedName

data class LoginResponse (
    override val data: User?,
    override val count: Int,
    override val message: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("token_type")
    val tokenType: String): CbmResponse<User?>()

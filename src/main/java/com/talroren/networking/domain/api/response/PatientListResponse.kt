/*
 * Wraps a nullable list of User records together with a count and an optional message.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.User

data class PatientListResponse(
    override val data: List<User>?,
    override val count: Int,
    override val message: String?
) : CbmResponse<List<User>>()

/*
 * Carries one nullable User, plus the count and optional message that CbmResponse declares.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.User

data class PatientResponse(
    override val data: User?,
    override val count: Int,
    override val message: String?
) : CbmResponse<User>()

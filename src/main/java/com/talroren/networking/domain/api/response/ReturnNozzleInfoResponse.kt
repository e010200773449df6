/*
 * Carries a nullable ReturnNozzleInfo plus a count and an optional message, overriding the three
 * CbmResponse properties.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.ReturnNozzleInfo

data class ReturnNozzleInfoResponse(
    override val data: ReturnNozzleInfo?,
    override val count: Int,
    override val message: String?
) : CbmResponse<ReturnNozzleInfo>()

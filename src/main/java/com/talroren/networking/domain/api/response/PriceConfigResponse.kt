/*
 * Carries one nullable PriceConfig plus a count and an optional message, typed as
 * CbmResponse<PriceConfig>.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.PriceConfig

data class PriceConfigResponse(
    override val data: PriceConfig?,
    override val count: Int,
    override val message: String?
) : CbmResponse<PriceConfig>()

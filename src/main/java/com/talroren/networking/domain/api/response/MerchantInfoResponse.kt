/*
 * Wraps an optional MerchantInfo payload with the shared count and message fields.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.MerchantInfo

data class MerchantInfoResponse(
    override val data: MerchantInfo?,
    override val count: Int,
    override val message: String?) : CbmResponse<MerchantInfo?>()

/*
 * Wraps a single optional Order, while OrderListResponse carries a list of the same model.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.Order

data class OrderResponse(
    override val data: Order?,
    override val count: Int,
    override val message: String?) : CbmResponse<Order?>()

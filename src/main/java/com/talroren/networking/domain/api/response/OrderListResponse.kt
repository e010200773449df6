/*
 * Carries a nullable list of Order values with count and message.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.Order

data class OrderListResponse(
    override val data: List<Order>?,
    override val count: Int,
    override val message: String?) : CbmResponse<List<Order>?>()

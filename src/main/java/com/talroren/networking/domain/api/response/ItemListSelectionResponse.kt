/*
 * Carries a nullable list of ItemSelection entries with the common count and message fields.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.ItemSelection

data class ItemListSelectionResponse(
    override val data: List<ItemSelection>?,
    override val count: Int,
    override val message: String?) : CbmResponse<List<ItemSelection>?>()

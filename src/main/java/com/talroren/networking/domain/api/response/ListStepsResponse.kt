/*
 * Returns StepEntity objects from the data layer directly as a nullable list, plus count and
 * message.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.data.entity.StepEntity

data class ListStepsResponse(
    override val data: List<StepEntity>?,
    override val count: Int,
    override val message: String?) : CbmResponse<List<StepEntity>?>()

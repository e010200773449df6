/*
 * Carries a nullable StepEntity from the data entity package with a count and an optional message.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.data.entity.StepEntity

data class StepResponse(
    override val data: StepEntity?,
    override val count: Int,
    override val message: String?
) : CbmResponse<StepEntity>()

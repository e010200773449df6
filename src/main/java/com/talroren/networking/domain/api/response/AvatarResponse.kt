/*
 * Wraps an optional ImagePathData payload with the count and message that every response carries.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.ImagePathData

data class AvatarResponse(
    override val data: ImagePathData?,
    override val count: Int,
    override val message: String?) : CbmResponse<ImagePathData?>()

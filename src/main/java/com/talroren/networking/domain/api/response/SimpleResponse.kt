/*
 * Carries an untyped nullable payload of type Any, with a count and an optional message.
 */
package com.talroren.networking.domain.api.response

data class SimpleResponse(
    override val data: Any?,
    override val count: Int,
    override val message: String?
    ) : CbmResponse<Any>()

/*
 * Wraps an optional Feedback; unlike the other wrappers it is a plain class, so equality is by
 * reference.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.Feedback

class FeedbackResponse(
    override val data: Feedback?,
    override val count: Int,
    override val message: String?) : CbmResponse<Feedback?>()

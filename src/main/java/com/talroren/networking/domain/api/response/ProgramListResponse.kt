/*
 * Holds a nullable list of Program items alongside a count and an optional message.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.Program

data class ProgramListResponse(
    override val data: List<Program>?,
    override val count: Int,
    override val message: String?
) : CbmResponse<List<Program>>()

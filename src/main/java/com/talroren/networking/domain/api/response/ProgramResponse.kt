/*
 * Holds a single nullable Program with the count and optional message fields of CbmResponse.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.Program

data class ProgramResponse(
    override val data: Program?,
    override val count: Int,
    override val message: String?
) : CbmResponse<Program>()

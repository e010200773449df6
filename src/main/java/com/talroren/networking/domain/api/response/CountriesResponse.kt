/*
 * Carries a nullable list of Country values plus the shared count and message.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.Country

data class CountriesResponse(
    override val data: List<Country>?,
    override val count: Int,
    override val message: String?) : CbmResponse<List<Country>?>()

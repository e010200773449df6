/*
 * Declares suspending country lookups; the by-code and no-argument reads may return null.
 */
package app.repository

import com.talroren.networking.domain.model.Country

interface CountryRepository {
    suspend fun getCountries(): List<Country>
    suspend fun getCountryByCode(code: String): Country?
    suspend fun getCountry(): Country?
}

/*
 * Provides country lookups on top of a Paper book that caches the country list from CbmApiService.
 * getCountries is the single source for every lookup here: it returns the cached list when it is
 * non-empty, otherwise it fetches the list, stores it and returns it. The other methods each pick
 * the first matching country from that list by language, network ISO code or dialing prefix.
 */
package com.talroren.networking.data.impl

import android.telephony.TelephonyManager
import app.repository.CountryRepository
import app.repository.UserPreferences
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.util.asFailure
import com.talroren.networking.domain.api.util.asSuccess
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.model.Country
import io.paperdb.Book
import io.paperdb.Paper
import app.logging.AppLogger

class CountriesStorageImpl(
    private val prefs: UserPreferences,
    private val api: CbmApiService,
    private val telephonyManager: TelephonyManager,
    private val lang: String
) : CountryRepository {

    private val book: Book = Paper.book("countries_local.db").apply {
        setLogLevel(2)
    }

    private suspend fun fetchCountryByCode(): Country? {
        val code = 0

        val countries = getCountries()

        return countries.firstOrNull { country: Country ->
            country.phoneCode.toIntOrNull() == code
        }
    }

    override suspend fun getCountry(): Country? {
        val countries = getCountries()

        // Language "uk" or "ru" selects "ua" and any other selects "us"; the match ignores case,
        // so "UA" matches "ua".
        val prefix = when (lang) {
            "uk", "ru" -> { "ua" }
            else -> "us"
        }

        return countries.firstOrNull { country: Country ->
            country.countryCode.equals(prefix, true)
        }
    }

    private suspend fun fetchCurrentCountry(): Country? {
        // Matched case-insensitively against countryCode; null if no country has that code.
        val currentCountry = telephonyManager.networkCountryIso.uppercase()

        val countries = getCountries()

        return countries.firstOrNull { country: Country ->
            country.countryCode.equals(currentCountry, true)
        }
    }

    override suspend fun getCountries(): List<Country> {
        val storageCountries = book.read("countries_data", emptyList<Country>()).orEmpty()

        // An empty cache counts as missing, so the next call fetches again.
        if (storageCountries.isNotEmpty()) {
            return storageCountries
        } else {
            val fetchCountriesResponse = api.fetchCountries(
                lang = lang,
                limit = 500
            )

            if (fetchCountriesResponse.isSuccess()) {
                // A success with null body or data stores and returns an empty list, which
                // triggers another fetch on the next call.
                val fetchedCountries = fetchCountriesResponse.asSuccess().value?.data ?: emptyList()

                book.write("countries_data", fetchedCountries)

                return fetchedCountries
            } else {
                val failure = fetchCountriesResponse.asFailure()

                AppLogger.e(failure.error)
            }

            // On failure nothing is written and an empty list is returned, so the next call
            // retries.
            return storageCountries
        }
    }

    override suspend fun getCountryByCode(code: String): Country? {
        val storageCountries = getCountries()

        // Example: "+380501234567" becomes "380501234567", which matches a country whose phoneCode
        // is "380". When several codes are prefixes, list order decides.
        val preparedCode = code.replace("+", "")

        return storageCountries.firstOrNull { country: Country ->
            preparedCode.startsWith(country.phoneCode, true) && country.phoneCode.isNotEmpty()
        }
    }
}

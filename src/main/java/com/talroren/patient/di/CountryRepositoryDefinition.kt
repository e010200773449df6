/*
 * Koin factory that backs CountryRepository with CountriesStorageImpl, taking its four constructor
 * arguments from the scope in positional order.
 */
package com.talroren.patient.di

import android.telephony.TelephonyManager
import com.talroren.networking.data.impl.CountriesStorageImpl
import com.talroren.networking.domain.api.CbmApiService
import app.repository.CountryRepository
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val CountryRepositoryDefinition: Function2<Scope, DefinitionParameters, CountryRepository> =
    { scope, _ ->
        CountriesStorageImpl(
            scope.get<UserPreferences>(),
            scope.get<CbmApiService>(),
            scope.get<TelephonyManager>(),
            scope.get<String>()
        )
    }

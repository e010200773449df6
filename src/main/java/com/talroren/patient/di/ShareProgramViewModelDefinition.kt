/*
 * Koin factory for ShareProgramViewModel that resolves preferences, the country repository, the
 * network manager and the patient use case from the scope.
 */
package com.talroren.patient.di

import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.share_program.ShareProgramViewModel
import app.core.base.network.NetworkManager
import app.repository.CountryRepository
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ShareProgramViewModelDefinition: Function2<Scope, DefinitionParameters, ShareProgramViewModel> =
    { scope, _ ->
        ShareProgramViewModel(
            preferences = scope.get<UserPreferences>(),
            countryStorage = scope.get<CountryRepository>(),
            networkManager = scope.get<NetworkManager>(),
            patientUseCase = scope.get<PatientUseCase>()
        )
    }

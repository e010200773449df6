/*
 * Koin factory for PatientSizeViewModel that resolves preferences, the patient use case, a
 * SizeConverter and the network manager from the scope, and ignores resolution parameters.
 */
package com.talroren.patient.di

import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.sign_up.size.PatientSizeViewModel
import app.core.base.network.NetworkManager
import app.repository.UserPreferences
import app.steps.converter.SizeConverter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val PatientSizeViewModelDefinition: Function2<Scope, DefinitionParameters, PatientSizeViewModel> =
    { scope, _ ->
        PatientSizeViewModel(
            prefs = scope.get<UserPreferences>(),
            patientUseCase = scope.get<PatientUseCase>(),
            converterUnit = scope.get<SizeConverter>(),
            networkManager = scope.get<NetworkManager>()
        )
    }

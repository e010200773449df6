/*
 * Koin factory for DeviceConnectViewModel that injects user preferences and the patient and
 * program use cases, all resolved from the scope. Resolution parameters are ignored, and the
 * arguments are named, so constructor order is irrelevant.
 */
package com.talroren.patient.di

import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.ble_flow.connect.DeviceConnectViewModel
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val DeviceConnectViewModelDefinition: Function2<Scope, DefinitionParameters, DeviceConnectViewModel> =
    { scope, _ ->
        DeviceConnectViewModel(
            prefs = scope.get<UserPreferences>(),
            patientUseCase = scope.get<PatientUseCase>(),
            programUseCase = scope.get<ProgramUseCase>(),
        )
    }

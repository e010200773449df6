/*
 * Koin factory for CreateProgramHolderViewModel that supplies user preferences and the patient use
 * case from the scope. Resolution parameters are unused, so every instance is built from the same
 * graph bindings.
 */
package com.talroren.patient.di

import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.create_program.CreateProgramHolderViewModel
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val CreateProgramHolderViewModelDefinition: Function2<Scope, DefinitionParameters, CreateProgramHolderViewModel> =
    { scope, _ ->
        CreateProgramHolderViewModel(
            prefs = scope.get<UserPreferences>(),
            patientUseCase = scope.get<PatientUseCase>(),
        )
    }

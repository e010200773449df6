/*
 * Koin factory that builds CreateSelfProgramViewModel from five dependencies resolved from the
 * scope. They are passed by name, so the order of the constructor's parameters does not matter
 * here.
 */
package com.talroren.patient.di

import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.sign_up.program.CreateSelfProgramViewModel
import app.core.base.network.NetworkManager
import app.repository.StepRepository
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val CreateSelfProgramViewModelDefinition: Function2<Scope, DefinitionParameters, CreateSelfProgramViewModel> =
    { scope, _ ->
        CreateSelfProgramViewModel(
            prefs = scope.get<UserPreferences>(),
            programUseCase = scope.get<ProgramUseCase>(),
            patientUseCase = scope.get<PatientUseCase>(),
            networkManager = scope.get<NetworkManager>(),
            stepsRepository = scope.get<StepRepository>(),
        )
    }

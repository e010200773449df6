/*
 * Koin factory that wires PatientCardViewModel with the application, preferences, step repository,
 * network manager and both use cases, each looked up in the scope by type.
 */
package com.talroren.patient.di

import android.app.Application
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.home.card.PatientCardViewModel
import app.core.base.network.NetworkManager
import app.repository.StepRepository
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val PatientCardViewModelDefinition: Function2<Scope, DefinitionParameters, PatientCardViewModel> =
    { scope, _ ->
        PatientCardViewModel(
            app = scope.get<Application>(),
            prefs = scope.get<UserPreferences>(),
            stepsRepository = scope.get<StepRepository>(),
            networkManager = scope.get<NetworkManager>(),
            programUseCase = scope.get<ProgramUseCase>(),
            userUseCase = scope.get<PatientUseCase>()
        )
    }

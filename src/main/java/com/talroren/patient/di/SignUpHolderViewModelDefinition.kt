/*
 * Koin factory for SignUpHolderViewModel that passes in user preferences and the patient use case
 * from the scope, ignoring any parameters supplied when the view model is resolved.
 */
package com.talroren.patient.di

import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.sign_up.SignUpHolderViewModel
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val SignUpHolderViewModelDefinition: Function2<Scope, DefinitionParameters, SignUpHolderViewModel> =
    { scope, _ ->
        SignUpHolderViewModel(
            prefs = scope.get<UserPreferences>(),
            patientUseCase = scope.get<PatientUseCase>()
        )
    }

/*
 * Builds an AcquaintanceViewModel from a Koin Scope, resolving both constructor dependencies by
 * their types.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.general.AcquaintanceViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val AcquaintanceViewModelDefinition: Function2<Scope, DefinitionParameters, AcquaintanceViewModel>
    get() {
        // The first argument is the Scope, and the definition parameters are ignored.
        return { viewModel, _ ->
            AcquaintanceViewModel(
                prefs = viewModel.get(),
                patientUseCase = viewModel.get(),
            )
        }
    }

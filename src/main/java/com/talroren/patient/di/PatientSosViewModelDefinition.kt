/*
 * Builds a PatientSosViewModel, resolving prefs, the user use case and the network manager from
 * the Koin Scope.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sos.PatientSosViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val PatientSosViewModelDefinition: Function2<Scope, DefinitionParameters, PatientSosViewModel>
    get() {
        // The Scope is the first argument, and the definition parameters are ignored.
        return { viewModel, _ ->
            PatientSosViewModel(
                prefs = viewModel.get(),
                userUseCase = viewModel.get(),
                networkManager = viewModel.get(),
            )
        }
    }

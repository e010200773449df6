/*
 * Builds a ReturnTTNViewModel, resolving the app, prefs, two use cases and the network manager
 * from the Koin Scope.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.return_ttn.ReturnTTNViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val ReturnTTNViewModelDefinition: Function2<Scope, DefinitionParameters, ReturnTTNViewModel>
    get() {
        // Each get() resolves by the parameter's inferred type and fails when no definition
        // matches.
        return { viewModel, _ ->
            ReturnTTNViewModel(
                app = viewModel.get(),
                prefs = viewModel.get(),
                patientUseCase = viewModel.get(),
                programUseCase = viewModel.get(),
                networkManager = viewModel.get(),
            )
        }
    }

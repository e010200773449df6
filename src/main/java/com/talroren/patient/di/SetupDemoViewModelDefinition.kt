/*
 * Builds a SetupDemoViewModel, resolving the patient use case and the network manager from the
 * Koin Scope.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.demo.SetupDemoViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val SetupDemoViewModelDefinition: Function2<Scope, DefinitionParameters, SetupDemoViewModel>
    get() {
        // The lambda ignores the definition parameters.
        return { viewModel, _ ->
            SetupDemoViewModel(
                patientUseCase = viewModel.get(),
                networkManager = viewModel.get()
            )
        }
    }

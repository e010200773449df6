/*
 * Builds a SupportViewModel, resolving the user use case, prefs, analytics manager and app from
 * the Koin Scope.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.support.SupportViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val SupportViewModelDefinition: Function2<Scope, DefinitionParameters, SupportViewModel>
    get() {
        // The first argument is the Scope, and the parameters are ignored.
        return { viewModel, _ ->
            SupportViewModel(
                userUseCase = viewModel.get(),
                prefs = viewModel.get(),
                analyticsManager = viewModel.get(),
                app = viewModel.get(),
            )
        }
    }

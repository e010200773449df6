/*
 * Builds an AnalyticsViewModel, resolving all four constructor dependencies from the Koin Scope by
 * type.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.home.analytics.AnalyticsViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val AnalyticsViewModelDefinition: Function2<Scope, DefinitionParameters, AnalyticsViewModel>
    get() {
        // Each get() infers its type from the matching parameter, and a missing Koin definition
        // makes creation fail.
        return { viewModel, _ ->
            AnalyticsViewModel(
                application = viewModel.get(),
                preferencesManager = viewModel.get(),
                selectedParamManager = viewModel.get(),
                networkManager = viewModel.get(),
            )
        }
    }

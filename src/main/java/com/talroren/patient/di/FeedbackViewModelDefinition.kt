/*
 * Builds a FeedbackViewModel, resolving the app, program use case, prefs and network manager from
 * the Koin Scope.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.feedback.FeedbackViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val FeedbackViewModelDefinition: Function2<Scope, DefinitionParameters, FeedbackViewModel>
    get() {
        // Each get() infers its type from the matching constructor parameter.
        return { viewModel, _ ->
            FeedbackViewModel(
                app = viewModel.get(),
                programUseCase = viewModel.get(),
                prefs = viewModel.get(),
                networkManager = viewModel.get(),
            )
        }
    }

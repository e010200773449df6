/*
 * Builds a CompleteRegViewModel, resolving its single prefs dependency from the Koin Scope by
 * type.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.complete.CompleteRegViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val CompleteRegViewModelDefinition: Function2<Scope, DefinitionParameters, CompleteRegViewModel>
    get() {
        // The first argument is the Scope, and the parameters are unused.
        return { viewModel, _ ->
            CompleteRegViewModel(
                prefs = viewModel.get(),
            )
        }
    }

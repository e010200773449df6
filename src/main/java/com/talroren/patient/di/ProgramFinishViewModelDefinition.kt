/*
 * Builds a ProgramFinishViewModel, resolving its only dependency, prefs, from the Koin Scope by
 * type.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.program_finish.ProgramFinishViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val ProgramFinishViewModelDefinition: Function2<Scope, DefinitionParameters, ProgramFinishViewModel>
    get() {
        // The first argument is the Scope, and the parameters are ignored.
        return { viewModel, _ ->
            ProgramFinishViewModel(
                prefs = viewModel.get(),
            )
        }
    }

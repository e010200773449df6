package com.talroren.patient.di

import com.talroren.patient.presentation.program_finish.ProgramFinishViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Only the preferences manager is resolved from the scope; the parameters argument is ignored.
 */
val ProgramFinishViewModelDefinition: Function2<Scope, a_2, ProgramFinishViewModel>
    get() {
        return { viewModel, _ ->
            ProgramFinishViewModel(
                preferencesManager = viewModel.get(),
            )
        }
    }

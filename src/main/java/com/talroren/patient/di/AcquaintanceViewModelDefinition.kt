package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.general.AcquaintanceViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Resolves two dependencies from the scope by type and ignores the parameters argument.
 */
val AcquaintanceViewModelDefinition: Function2<Scope, a_2, AcquaintanceViewModel>
    get() {
        return { viewModel, _ ->
            AcquaintanceViewModel(
                preferencesManager = viewModel.get(),
                patientUseCase = viewModel.get(),
            )
        }
    }

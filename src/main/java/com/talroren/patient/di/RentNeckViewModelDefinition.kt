package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.rent.RentNeckViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Resolves the application and program use case from the scope; the parameters argument is unused.
 */
val RentNeckViewModelDefinition: Function2<Scope, a_2, RentNeckViewModel>
    get() {
        return { viewModel, _ ->
            RentNeckViewModel(
                application = viewModel.get(),
                programUseCase = viewModel.get(),
            )
        }
    }

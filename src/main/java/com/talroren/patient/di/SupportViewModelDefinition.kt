package com.talroren.patient.di

import com.talroren.patient.presentation.support.SupportViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Each dependency is resolved by its declared type from the Koin scope, so a missing binding fails
 * only when this view model is first created.
 */
val SupportViewModelDefinition: Function2<Scope, a_2, SupportViewModel>
    get() {
        return { viewModel, _ ->
            SupportViewModel(
                patientUseCase = viewModel.get(),
                preferencesManager = viewModel.get(),
                networkManager = viewModel.get(),
                application = viewModel.get(),
            )
        }
    }

package com.talroren.patient.di

import com.talroren.patient.presentation.demo.SetupDemoViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Resolves the patient use case and network manager from the scope; parameters are unused.
 */
val SetupDemoViewModelDefinition: Function2<Scope, a_2, SetupDemoViewModel>
    get() {
        return { viewModel, _ ->
            SetupDemoViewModel(
                patientUseCase = viewModel.get(),
                networkManager = viewModel.get()
            )
        }
    }

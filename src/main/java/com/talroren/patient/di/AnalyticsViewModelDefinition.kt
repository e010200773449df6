package com.talroren.patient.di

import com.talroren.patient.presentation.home.analytics.AnalyticsViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * All four dependencies come from the scope by type, so each must have exactly one matching
 * binding.
 */
val AnalyticsViewModelDefinition: Function2<Scope, a_2, AnalyticsViewModel>
    get() {
        return { viewModel, _ ->
            AnalyticsViewModel(
                application = viewModel.get(),
                preferencesManager = viewModel.get(),
                selectedParamManager = viewModel.get(),
                networkManager = viewModel.get(),
            )
        }
    }

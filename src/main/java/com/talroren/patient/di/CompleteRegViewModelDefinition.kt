package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.complete.CompleteRegViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Only the preferences manager is taken from the scope; the second argument goes unused.
 */
val CompleteRegViewModelDefinition: Function2<Scope, a_2, CompleteRegViewModel>
    get() {
        return { viewModel, _ ->
            CompleteRegViewModel(
                preferencesManager = viewModel.get(),
            )
        }
    }

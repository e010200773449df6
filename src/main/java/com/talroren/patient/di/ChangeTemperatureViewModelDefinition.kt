package com.talroren.patient.di

import com.talroren.patient.presentation.sos.change.ChangeTemperatureViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Builds the view model with no arguments; scope and parameters are both ignored.
 */
val ChangeTemperatureViewModelDefinition: Function2<Scope, a_2, ChangeTemperatureViewModel>
    get() {
        return { _, _ ->
            ChangeTemperatureViewModel()
        }
    }

package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.general.weight_type.MeasureTypeViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * No constructor arguments; both the scope and the parameters are ignored.
 */
val MeasureTypeViewModelDefinition: Function2<Scope, a_2, MeasureTypeViewModel>
    get() {
        return { _, _ ->
            MeasureTypeViewModel()
        }
    }

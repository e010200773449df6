package com.talroren.patient.di

import com.talroren.patient.presentation.util.dialog.DatePickerViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Ignores both lambda arguments and constructs the view model directly.
 */
val DatePickerViewModelDefinition: Function2<Scope, a_2, DatePickerViewModel>
    get() {
        return { _, _ ->
            DatePickerViewModel()
        }
    }

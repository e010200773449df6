/*
 * Supplies a Koin definition that creates a DatePickerViewModel with no dependencies.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.util.dialog.DatePickerViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val DatePickerViewModelDefinition: Function2<Scope, DefinitionParameters, DatePickerViewModel>
    get() {
        // The Scope and the definition parameters are both unused.
        return { _, _ ->
            DatePickerViewModel()
        }
    }

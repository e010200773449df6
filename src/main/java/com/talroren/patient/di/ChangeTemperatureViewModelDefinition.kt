/*
 * Supplies a Koin definition that creates a ChangeTemperatureViewModel, which takes no constructor
 * arguments.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sos.change.ChangeTemperatureViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val ChangeTemperatureViewModelDefinition: Function2<Scope, DefinitionParameters, ChangeTemperatureViewModel>
    get() {
        // Each call builds a new instance, and both inputs are unused.
        return { _, _ ->
            ChangeTemperatureViewModel()
        }
    }

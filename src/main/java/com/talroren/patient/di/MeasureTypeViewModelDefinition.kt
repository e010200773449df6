/*
 * Supplies a module-internal Koin definition that creates a MeasureTypeViewModel with no
 * dependencies.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.general.weight_type.MeasureTypeViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

internal val MeasureTypeViewModelDefinition: Function2<Scope, DefinitionParameters, MeasureTypeViewModel>
    get() {
        // Both inputs are unused, and each call constructs a new instance.
        return { _, _ ->
            MeasureTypeViewModel()
        }
    }

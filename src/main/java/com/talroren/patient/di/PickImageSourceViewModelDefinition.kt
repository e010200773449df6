/*
 * Supplies a Koin definition that creates a PickImageSourceViewModel with no constructor
 * arguments.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.avatar.source_picker.PickImageSourceViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val PickImageSourceViewModelDefinition: Function2<Scope, DefinitionParameters, PickImageSourceViewModel>
    get() {
        // The Scope and the parameters are both ignored.
        return { _, _ ->
            PickImageSourceViewModel()
        }
    }

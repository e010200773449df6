/*
 * Supplies a Koin definition that creates a ChangeMessengerViewModel, which needs no dependencies.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.support.change_messenger.ChangeMessengerViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val ChangeMessengerViewModelDefinition: Function2<Scope, DefinitionParameters, ChangeMessengerViewModel>
    get() {
        // The Scope and the parameters go unused.
        return { _, _ ->
            ChangeMessengerViewModel()
        }
    }

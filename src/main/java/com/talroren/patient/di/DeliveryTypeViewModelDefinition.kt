/*
 * Supplies a Koin definition that creates a DeliveryTypeViewModel with no dependencies.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.delivery.type.DeliveryTypeViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val DeliveryTypeViewModelDefinition: Function2<Scope, DefinitionParameters, DeliveryTypeViewModel>
    get() {
        // The getter yields a fresh lambda, and both inputs are unused.
        return { _, _ ->
            DeliveryTypeViewModel()
        }
    }

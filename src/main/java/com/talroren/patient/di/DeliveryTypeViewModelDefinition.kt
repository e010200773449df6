package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.delivery.type.DeliveryTypeViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Constructs the view model without arguments, ignoring scope and parameters.
 */
val DeliveryTypeViewModelDefinition: Function2<Scope, a_2, DeliveryTypeViewModel>
    get() {
        return { _, _ ->
            DeliveryTypeViewModel()
        }
    }

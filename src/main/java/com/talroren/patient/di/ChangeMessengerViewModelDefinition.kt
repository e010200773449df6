package com.talroren.patient.di

import com.talroren.patient.presentation.support.change_messenger.ChangeMessengerViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Takes no dependencies, so both the scope and the parameters argument are ignored.
 */
val ChangeMessengerViewModelDefinition: Function2<Scope, a_2, ChangeMessengerViewModel>
    get() {
        return { _, _ ->
            ChangeMessengerViewModel()
        }
    }

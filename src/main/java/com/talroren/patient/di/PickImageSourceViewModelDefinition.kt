package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.avatar.source_picker.PickImageSourceViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * No constructor arguments, so neither the scope nor the parameters are consulted.
 */
val PickImageSourceViewModelDefinition: Function2<Scope, a_2, PickImageSourceViewModel>
    get() {
        return { _, _ ->
            PickImageSourceViewModel()
        }
    }

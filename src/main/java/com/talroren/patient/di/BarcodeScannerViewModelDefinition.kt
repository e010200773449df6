package com.talroren.patient.di

import com.talroren.patient.presentation.scanner.BarcodeScannerViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * No dependencies are needed, so both lambda arguments are ignored.
 */
val BarcodeScannerViewModelDefinition: Function2<Scope, a_2, BarcodeScannerViewModel>
    get() {
        return { _, _ ->
            BarcodeScannerViewModel()
        }
    }

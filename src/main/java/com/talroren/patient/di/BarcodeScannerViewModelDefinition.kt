/*
 * Supplies a Koin definition that creates a BarcodeScannerViewModel with no dependencies.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.scanner.BarcodeScannerViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val BarcodeScannerViewModelDefinition: Function2<Scope, DefinitionParameters, BarcodeScannerViewModel>
    get() {
        // The Scope and the parameters are both unused.
        return { _, _ ->
            BarcodeScannerViewModel()
        }
    }

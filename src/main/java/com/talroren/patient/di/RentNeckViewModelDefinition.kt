/*
 * Builds a RentNeckViewModel, resolving the app and the program use case from the Koin Scope by
 * type.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.rent.RentNeckViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val RentNeckViewModelDefinition: Function2<Scope, DefinitionParameters, RentNeckViewModel>
    get() {
        // The Scope supplies both values, and the parameters are unused.
        return { viewModel, _ ->
            RentNeckViewModel(
                app = viewModel.get(),
                programUseCase = viewModel.get(),
            )
        }
    }

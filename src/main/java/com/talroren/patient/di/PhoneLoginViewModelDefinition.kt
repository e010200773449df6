/*
 * Builds a PhoneLoginViewModel, resolving five dependencies, including country storage and two use
 * cases, from the Koin Scope.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val PhoneLoginViewModelDefinition: Function2<Scope, DefinitionParameters, PhoneLoginViewModel>
    get() {
        // The arguments are named, so their order need not match the constructor, and the
        // parameters are ignored.
        return { viewModel, _ ->
            PhoneLoginViewModel(
                countryStorage = viewModel.get(),
                accountUseCase = viewModel.get(),
                networkManager = viewModel.get(),
                patientUseCase = viewModel.get(),
                prefs = viewModel.get(),
            )
        }
    }

/*
 * Builds an EnterOtpViewModel, resolving six constructor dependencies, four of them use cases,
 * from the Koin Scope by type.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.login.otp.input.EnterOtpViewModel

import org.koin.core.parameter.DefinitionParameters


import org.koin.core.scope.Scope

val EnterOtpViewModelDefinition: Function2<Scope, DefinitionParameters, EnterOtpViewModel>
    get() {
        // Named arguments make the order free, and each get() fails if no definition matches its
        // inferred type.
        return { viewModel, _ ->
            EnterOtpViewModel(
                prefs = viewModel.get(),
                accountUseCase = viewModel.get(),
                userUseCase = viewModel.get(),
                programUseCase = viewModel.get(),
                orderUseCase = viewModel.get(),
                networkManager = viewModel.get(),
            )
        }
    }

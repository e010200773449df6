package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginViewModel

import i.a.c.h.a_2

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Five dependencies are resolved by type from the scope; any unbound type throws at creation time.
 */
val PhoneLoginViewModelDefinition: Function2<Scope, a_2, PhoneLoginViewModel>
    get() {
        return { viewModel, _ ->
            PhoneLoginViewModel(
                authUseCase = viewModel.get(),
                accountUseCase = viewModel.get(),
                networkManager = viewModel.get(),
                patientUseCase = viewModel.get(),
                preferencesManager = viewModel.get(),
            )
        }
    }

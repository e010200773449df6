/*
 * Koin factory that builds SetupDfuViewModel from the Application, user preferences, the firmware
 * use case and the network manager, all fetched from the scope by type.
 */
package com.talroren.patient.di

import android.app.Application
import com.talroren.networking.domain.usecase.FirmwareUseCase
import com.talroren.patient.presentation.dfu.SetupDfuViewModel
import app.core.base.network.NetworkManager
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val SetupDfuViewModelDefinition: Function2<Scope, DefinitionParameters, SetupDfuViewModel> =
    { scope, _ ->
        SetupDfuViewModel(
            app = scope.get<Application>(),
            prefs = scope.get<UserPreferences>(),
            firmwareManager = scope.get<FirmwareUseCase>(),
            networkManager = scope.get<NetworkManager>()
        )
    }

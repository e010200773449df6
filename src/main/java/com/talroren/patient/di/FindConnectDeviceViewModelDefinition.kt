/*
 * Koin factory for FindConnectDeviceViewModel. Its only dependency is the UserPreferences binding
 * resolved from the scope, and any parameters supplied at resolution time are ignored.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.ble_flow.search.FindConnectDeviceViewModel
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val FindConnectDeviceViewModelDefinition: Function2<Scope, DefinitionParameters, FindConnectDeviceViewModel> =
    { scope, _ ->
        FindConnectDeviceViewModel(
            prefs = scope.get<UserPreferences>()
        )
    }

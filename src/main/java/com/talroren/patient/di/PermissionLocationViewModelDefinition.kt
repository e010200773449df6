/*
 * Koin factory that returns a fresh PermissionLocationViewModel. It takes no dependencies, so the
 * scope and the resolution parameters are both unused.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.ble_flow.PermissionLocationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val PermissionLocationViewModelDefinition: Function2<Scope, DefinitionParameters, PermissionLocationViewModel> =
    { _, _ ->
        PermissionLocationViewModel()
    }

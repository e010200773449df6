/*
 * Provides the NetworkManager interface, backed by a NetworkManagerImpl built on the Application
 * context, so callers depend only on the interface.
 */
package com.talroren.patient.di

import android.app.Application
import app.core.base.network.NetworkManager
import app.platform.network.NetworkManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NetworkManagerProvider : (Scope, DefinitionParameters) -> NetworkManager {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): NetworkManager {
        val context = scope.get<Application>(Application::class, null, null)
        return NetworkManagerImpl(context)
    }
}

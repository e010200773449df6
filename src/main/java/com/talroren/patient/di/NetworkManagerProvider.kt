package com.talroren.patient.di

import android.app.Application
import app.platform.network.NetworkManager
import app.platform.network.NetworkManagerImpl
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object NetworkManagerProvider : (Scope, a_2) -> NetworkManager {
    /**
     * Uses the Application context so the singleton does not hold an Activity.
     */
    override operator fun invoke(scope: Scope, parametersHolder: a_2): NetworkManager {
        val context = scope.get<Application>(Application::class, null, null)
        return NetworkManagerImpl(context)
    }
}

/*
 * Builds the analytics dispatcher with one Amplitude logger as its only sink. The logger gets the
 * Application and UserPreferences from the Koin scope, so both must be resolvable when this runs.
 */
package com.talroren.patient.di

import android.app.Application
import app.analytics.AmplitudeLogger
import app.analytics.AnalyticsDispatcher
import app.repository.UserPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AnalyticsDispatcherProvider : (Scope, DefinitionParameters) -> AnalyticsDispatcher {
    override fun invoke(scope: Scope, params: DefinitionParameters): AnalyticsDispatcher {
        // Both arguments are looked up by class, with no qualifier and no parameters. If either
        // has no definition, the lookup fails and this provider fails with it.
        val amplitudeLogger =
            AmplitudeLogger(
                scope.get(Application::class, null, null),
                scope.get(UserPreferences::class, null, null)
            )

        return AnalyticsDispatcher(
            mutableListOf(
                amplitudeLogger
            )
        )
    }
}

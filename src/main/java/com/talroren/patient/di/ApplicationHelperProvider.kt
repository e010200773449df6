/*
 * Wraps the Koin-held Application in an ApplicationHelper. Each call builds a new helper, so the
 * app shares one instance only because appModule registers this provider with single.
 */
package com.talroren.patient.di

import android.app.Application
import app.core.helper.ApplicationHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApplicationHelperProvider : (Scope, DefinitionParameters) -> ApplicationHelper {
    override fun invoke(scope: Scope, params: DefinitionParameters): ApplicationHelper {
        val application = scope.get<Application>(Application::class, null, null)

        return ApplicationHelper(application)
    }
}

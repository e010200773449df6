package com.talroren.patient.di

import android.app.Application
import app.core.helper.ApplicationHelper
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object ApplicationHelperProvider : (Scope, a_2) -> ApplicationHelper {
    override fun invoke(scope: Scope, params: a_2): ApplicationHelper {
        // Takes the Application so the singleton never holds a shorter-lived Context.
        val application = scope.get<Application>(Application::class, null, null)

        return ApplicationHelper(application)
    }
}

package com.talroren.patient.di

import android.app.Application
import com.talroren.patient.R
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object AppLangProvider : (Scope, a_2) -> String {
    /**
     * Returns the app_lang string resource, resolved for the Application's current configuration.
     */
    override fun invoke(scope: Scope, params: a_2): String {
        val application = scope.get<Application>(Application::class, null, null)

        return application.resources.getString(R.string.app_lang)
    }
}

/*
 * Supplies the app_lang resource as a plain String binding, which other providers, such as
 * LocaleHeaderInterceptorProvider, fetch by type alone.
 */
package com.talroren.patient.di

import android.app.Application
import com.talroren.patient.R
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppLangProvider : (Scope, DefinitionParameters) -> String {
    override fun invoke(scope: Scope, params: DefinitionParameters): String {
        val application = scope.get<Application>(Application::class, null, null)

        return application.resources.getString(R.string.app_lang)
    }
}

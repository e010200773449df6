/*
 * Binds UserPreferences to SecurePreferencesStore, built from the Context and the shared Gson. The
 * token interceptor, analytics logger, navigator flow and sound notification manager all read
 * preferences through this one instance.
 */
package com.talroren.patient.di

import android.content.Context
import app.repository.UserPreferences
import app.repository.secure.SecurePreferencesStore
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserPreferencesProvider : (Scope, DefinitionParameters) -> UserPreferences {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserPreferences {
        val context = scope.get<Context>(Context::class, null, null)
        val gson = scope.get<Gson>(Gson::class, null, null)

        return SecurePreferencesStore(context, gson)
    }
}

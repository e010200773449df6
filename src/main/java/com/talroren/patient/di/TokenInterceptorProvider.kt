/*
 * Builds the TokenInterceptor that OkHttpClientProvider adds first to its chain, passing it the
 * user type read from UserPreferences.
 */
package com.talroren.patient.di

import app.core.token.TokenInterceptor
import app.repository.UserPreferences
import app.repository.userType
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TokenInterceptorProvider : (Scope, DefinitionParameters) -> TokenInterceptor {
    override fun invoke(scope: Scope, params: DefinitionParameters): TokenInterceptor {
        val userPreferences = scope.get<UserPreferences>(UserPreferences::class, null, null)
        // The user type is read when this provider runs; as a single, that happens once per Koin
        // container.
        val userType = userPreferences.userType
        return TokenInterceptor(userType)
    }
}

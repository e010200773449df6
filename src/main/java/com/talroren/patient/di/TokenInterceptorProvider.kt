package com.talroren.patient.di

import app.core.token.TokenInterceptor
import app.repository.UserPreferences
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object TokenInterceptorProvider : (Scope, a_2) -> TokenInterceptor {
    override fun invoke(scope: Scope, params: a_2): TokenInterceptor {
        val userPreferences = scope.get<UserPreferences>(UserPreferences::class, null, null)
        // userType is read once, when the singleton is first built, not on each request.
        val userType = userPreferences.userType
        return TokenInterceptor(userType)
    }
}

/*
 * Creates the shared Gson, which reads and writes Date fields with milliseconds and a numeric zone
 * offset such as +0200. The preferences store and steps repository use it.
 */
package com.talroren.patient.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GsonProvider : (Scope, DefinitionParameters) -> Gson {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Gson =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create()
}

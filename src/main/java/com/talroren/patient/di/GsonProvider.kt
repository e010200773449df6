package com.talroren.patient.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object GsonProvider : (Scope, a_2) -> Gson {
    /**
     * Dates use millisecond precision and a numeric zone offset such as +0100.
     */
    override operator fun invoke(scope: Scope, parametersHolder: a_2): Gson =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create()
}

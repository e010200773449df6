package com.talroren.patient.di

import android.content.Context
import app.core.helper.context.ContextHelper
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object ContextHelperProvider : (Scope, a_2) -> ContextHelper {
    override fun invoke(scope: Scope, parametersHolder: a_2): ContextHelper {
        // Looks up Context rather than Application, so a Context binding must exist.
        val context = scope.get<Context>(Context::class, null, null)
        return ContextHelper(context)
    }
}

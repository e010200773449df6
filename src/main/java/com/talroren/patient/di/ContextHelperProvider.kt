/*
 * Builds a ContextHelper around whatever Context the Koin scope binds, resolving Context by type
 * instead of Application as most sibling providers do.
 */
package com.talroren.patient.di

import android.content.Context
import app.core.helper.context.ContextHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextHelperProvider : (Scope, DefinitionParameters) -> ContextHelper {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ContextHelper {
        val context = scope.get<Context>(Context::class, null, null)
        return ContextHelper(context)
    }
}

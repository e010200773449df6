/*
 * Fetches the system ClipboardManager from the Application context. The result is nullable because
 * getSystemService returns null when the service is unavailable, so callers must handle a missing
 * clipboard.
 */
package com.talroren.patient.di

import android.app.Application
import android.content.ClipboardManager
import androidx.core.content.getSystemService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClipboardManagerProvider : (Scope, DefinitionParameters) -> ClipboardManager? {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ClipboardManager? {
        val context = scope.get<Application>(Application::class, null, null)

        return context.getSystemService<ClipboardManager>()
    }
}

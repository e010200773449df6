package com.talroren.patient.di

import android.app.Application
import android.content.ClipboardManager
import androidx.core.content.getSystemService
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object ClipboardManagerProvider : (Scope, a_2) -> ClipboardManager? {
    /**
     * Nullable because getSystemService can return null; consumers must handle a missing
     * clipboard.
     */
    override fun invoke(scope: Scope, parametersHolder: a_2): ClipboardManager? {
        val context = scope.get<Application>(Application::class, null, null)

        return context.getSystemService<ClipboardManager>()
    }
}

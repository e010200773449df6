/*
 * Returns the system TelephonyManager from the Application context, or null when getSystemService
 * cannot supply it. LocaleHeaderInterceptorProvider resolves this binding when it builds its
 * interceptor.
 */
package com.talroren.patient.di

import android.app.Application
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TelephonyManagerProvider : (Scope, DefinitionParameters) -> TelephonyManager? {
    override fun invoke(scope: Scope, params: DefinitionParameters): TelephonyManager? {
        val context = scope.get<Application>(Application::class, null, null)

        return context.getSystemService<TelephonyManager>()
    }
}

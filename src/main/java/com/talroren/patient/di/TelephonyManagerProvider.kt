package com.talroren.patient.di

import android.app.Application
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object TelephonyManagerProvider : (Scope, a_2) -> TelephonyManager? {
    /**
     * Nullable because getSystemService can return null; LocaleHeaderInterceptorProvider depends
     * on this instance.
     */
    override fun invoke(scope: Scope, params: a_2): TelephonyManager? {
        val context = scope.get<Application>(Application::class, null, null)

        return context.getSystemService<TelephonyManager>()
    }
}

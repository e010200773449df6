/*
 * Builds the LocaleHeaderInterceptor from the app language string and the TelephonyManager, both
 * pulled from the Koin scope.
 */
package com.talroren.patient.di

import android.telephony.TelephonyManager
import app.network.interceptor.LocaleHeaderInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocaleHeaderInterceptorProvider :
    (Scope, DefinitionParameters) -> LocaleHeaderInterceptor {
    override fun invoke(scope: Scope, params: DefinitionParameters): LocaleHeaderInterceptor {
        // String is resolved by type with no qualifier; in appModule the String binding comes from
        // AppLangProvider.
        val lang = scope.get<String>(String::class, null, null)

        val telephonyManager = scope.get<TelephonyManager>(TelephonyManager::class, null, null)

        return LocaleHeaderInterceptor(lang, telephonyManager)
    }
}

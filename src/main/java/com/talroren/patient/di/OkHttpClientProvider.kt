/*
 * Builds the single OkHttpClient: it resolves four interceptors from Koin, adds its own logging
 * interceptor, and sets a cookie jar and 60-second timeouts. Requests pass through the
 * interceptors in the order added, and responses return through them in reverse.
 */
package com.talroren.patient.di

import com.talroren.networking.domain.api.util.CookieJarHandler
import app.core.token.TokenInterceptor
import app.network.interceptor.ApiKeyInterceptor
import app.network.interceptor.LocaleHeaderInterceptor
import app.network.interceptor.UnauthorizedInterceptor
import org.koin.core.parameter.DefinitionParameters
import java.util.concurrent.TimeUnit.MILLISECONDS
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope

object OkHttpClientProvider : (Scope, DefinitionParameters) -> OkHttpClient {
    override fun invoke(scope: Scope, params: DefinitionParameters): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // BASIC logs only the request and response lines with body sizes and timing, without
            // headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }

        val tokenInterceptor = scope.get<TokenInterceptor>(TokenInterceptor::class, null, null)
        val apiKeyInterceptor = scope.get<ApiKeyInterceptor>(ApiKeyInterceptor::class, null, null)
        val localeHeaderInterceptor =
            scope.get<LocaleHeaderInterceptor>(LocaleHeaderInterceptor::class, null, null)
        // Added last, so it sees each request after every other interceptor has run and sees each
        // response before any of them.
        val unauthorizedInterceptor =
            scope.get<UnauthorizedInterceptor>(UnauthorizedInterceptor::class, null, null)

        // callTimeout bounds the whole call, so connect plus read plus write cannot exceed 60 s in
        // total, even though each phase alone also allows 60 s.
        return OkHttpClient.Builder()
            .cookieJar(CookieJarHandler())
            .readTimeout(60_000L, MILLISECONDS)
            .writeTimeout(60_000L, MILLISECONDS)
            .callTimeout(60_000L, MILLISECONDS)
            .connectTimeout(60_000L, MILLISECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(apiKeyInterceptor)
            .addInterceptor(localeHeaderInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(unauthorizedInterceptor)
            .build()
    }
}

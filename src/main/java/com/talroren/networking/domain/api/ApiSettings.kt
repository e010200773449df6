/*
 * The getter reads the system property on every access, so a property set at runtime applies from
 * the next read.
 */
package com.talroren.networking.domain.api

/**
 * Where CbmApiService is sent. The system property `api.base_url` points the app elsewhere, e.g.
 * at the server replacement on 127.0.0.1 (stubs/server); otherwise the server's own URL. Retrofit
 * needs the trailing slash.
 */
object ApiSettings {
    const val DEFAULT_BASE_URL = "https://api.rehab-app.example/api/v1/"

    val baseUrl: String get() = System.getProperty("api.base_url") ?: DEFAULT_BASE_URL
}

/*
 * An in-memory cookie store for OkHttp that is lost when the process ends; both methods lock the
 * instance.
 */
package com.talroren.networking.domain.api.util

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the cookies the server sets, in memory, and sends back those that match each request.
 */
class CookieJarHandler : CookieJar {
    private val cookies = mutableListOf<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A new cookie replaces any stored one with the same name, domain and path; e.g. a
        // refreshed session cookie is then held once.
        this.cookies.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
        this.cookies.addAll(cookies)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        // Expired cookies are dropped on each request before the rest are matched against the
        // URL's host, path and scheme.
        cookies.removeAll { it.expiresAt < now }
        return cookies.filter { it.matches(url) }
    }
}

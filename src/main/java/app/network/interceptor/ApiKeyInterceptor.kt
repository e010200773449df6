/*
 * OkHttp interceptor that reads the stored access token on each call and, when it is set, sends it
 * as an X-API-Key header.
 */
package app.network.interceptor

import app.repository.UserPreferences
import app.repository.accessToken
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ApiKeyInterceptor (private val prefs: UserPreferences): Interceptor {
    /**
     * Interceptor class for setting of the headers for every request
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = prefs.accessToken
        // An empty token leaves the request untouched, so no header with an empty value is sent.
        val newRequest: Request = if (accessToken.isNotEmpty())
            chain.request().newBuilder().addHeader("X-API-Key", accessToken).build()
        else
            chain.request()

        return chain.proceed(newRequest)
    }
}

/*
 * Adds the user-type header to each OkHttp request.
 */
package app.core.token

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which kind of user the session belongs to (`X-User-Type`, e.g. Patient or
 * Demo-Patient); the type is the one stored when the client was built.
 */
class TokenInterceptor(private val userType: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A null or empty type sends the request unchanged.
        if (userType.isNullOrEmpty()) return chain.proceed(request)
        // header replaces any X-User-Type already on the request rather than adding a second one.
        return chain.proceed(request.newBuilder().header("X-User-Type", userType).build())
    }
}

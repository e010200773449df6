/*
 * Checks every response for HTTP 401. On one, it clears the stored smart device, access token,
 * verify token and user data, then posts an UnAuthorizedEvent on the EventBus. The response itself
 * is always returned unchanged, so callers still receive the 401.
 */
package app.network.interceptor

import app.events.UnAuthorizedEvent
import app.repository.UserPreferences
import com.talroren.networking.domain.api.util.ApiError
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import app.logging.AppLogger
import com.raldavo.libeventpipe.EventBus

class UnauthorizedInterceptor(private val prefs: UserPreferences, private val gson: Gson): Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response = chain.proceed(request)
        if (response.code == 401) {
            // Stored credentials are cleared before the event is posted.
            prefs.clearUserSmartDevice()
            prefs.clearAccessToken()
            prefs.clearVerifyToken()
            prefs.clearUserData()

            try {
                // peekBody reads at most 2048 bytes without consuming the body, so it stays
                // readable downstream. A body containing "detail" is parsed for that message,
                // falling back to the HTTP status message; any failure is only logged.
                val bodyString =  response.peekBody(2048).string()
                if (bodyString.contains("detail")) {
                    EventBus.instance.post(UnAuthorizedEvent(gson.fromJson(bodyString,ApiError::class.java)?.detail?:response.message))
                }
                else {
                    EventBus.instance.post(UnAuthorizedEvent(response.message))
                }
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }

        return response
    }
}

/*
 * OkHttp interceptor adding the constructor's language, a fixed patient app type and the network
 * country code to every request.
 */
package app.network.interceptor

import android.telephony.TelephonyManager
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class LocaleHeaderInterceptor (val lang:String, val telephonyManager: TelephonyManager):Interceptor{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // Locale.US keeps the upper-casing of the country code independent of the device's own
        // locale rules.
        val newRequest = chain.request().newBuilder()
                .addHeader("Accept-Language", lang)
                .addHeader("X-App-Type", "patient")
                .addHeader("X-Country", telephonyManager.networkCountryIso.uppercase(Locale.US))
                .build()

        return chain.proceed(newRequest)
    }
}

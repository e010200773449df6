/*
 * Rebuilds the OTP entry screen's three string arguments from a navigation Bundle. fromBundle
 * reads each key in turn. It throws IllegalArgumentException as soon as a key is missing or holds
 * null, so a returned instance always has the phone, the token and the country code set.
 */
package app.signup.login.otp

import android.os.Bundle
import androidx.navigation.NavArgs

data class EnterOtpFragmentArgs(
    val phone: String,
    val verifyOtpToken: String,
    val countryCode: String
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterOtpFragmentArgs {
            // Sets the bundle's class loader before any read, so unparcelling uses this class's
            // loader.
            bundle.classLoader = EnterOtpFragmentArgs::class.java.classLoader
            val __phone: String
            if (bundle.containsKey("phone")) {
                // containsKey tells a missing key apart from one stored as null. Both cases throw,
                // each with its own message.
                __phone = bundle.getString("phone") ?:
                        throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            val __verifyOtpToken: String
            if (bundle.containsKey("verifyOtpToken")) {
                __verifyOtpToken = bundle.getString("verifyOtpToken") ?:
                        throw IllegalArgumentException("Argument \"verifyOtpToken\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"verifyOtpToken\" is missing and does not have an android:defaultValue")
            }
            val __countryCode: String
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode") ?:
                        throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            // The keys are checked in the order phone, verifyOtpToken, countryCode, so when
            // several are bad only the first is reported.
            return EnterOtpFragmentArgs(__phone, __verifyOtpToken, __countryCode)
        }
    }
}

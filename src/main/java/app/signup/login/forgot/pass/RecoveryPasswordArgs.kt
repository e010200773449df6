/*
 * Reads the required token argument out of a navigation Bundle.
 */
package app.signup.login.forgot.pass

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The password-reset token the new-password screen sends with the new password; it is required.
 */
data class RecoveryPasswordArgs(
    val token: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoveryPasswordArgs {
            // Set so the Bundle can unparcel its values with this app's classes.
            bundle.classLoader = RecoveryPasswordArgs::class.java.classLoader
            val __token: String
            // A missing key and a key holding null both throw IllegalArgumentException, so a built
            // instance always has a token.
            if (bundle.containsKey("token")) {
                __token = bundle.getString("token") ?:
                        throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            return RecoveryPasswordArgs(__token)
        }
    }
}

/*
 * Rebuilds the sign-up holder screen's two boolean navigation arguments from a Bundle, falling
 * back to false for any key that is absent.
 */
package app.signup

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpHolderFragmentArgs(
    val isAfterCompletedPayment: Boolean = false,
    val isForceFirstTab: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpHolderFragmentArgs {
            bundle.classLoader = SignUpHolderFragmentArgs::class.java.classLoader
            val __isAfterCompletedPayment : Boolean
            // containsKey is checked first so that a missing key takes the declared default, which
            // matches the default in the constructor.
            if (bundle.containsKey("isAfterCompletedPayment")) {
                __isAfterCompletedPayment = bundle.getBoolean("isAfterCompletedPayment")
            } else {
                __isAfterCompletedPayment = false
            }
            val __isForceFirstTab : Boolean
            if (bundle.containsKey("isForceFirstTab")) {
                __isForceFirstTab = bundle.getBoolean("isForceFirstTab")
            } else {
                __isForceFirstTab = false
            }
            return SignUpHolderFragmentArgs(__isAfterCompletedPayment, __isForceFirstTab)
        }
    }
}

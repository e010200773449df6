/*
 * Rebuilds this argument object from the Bundle that navigation passes. fromBundle only succeeds
 * when the email key is present and holds a non-null string; otherwise it throws
 * IllegalArgumentException and no object is made.
 */
package com.talroren.patient.presentation.sign_up.login.forgot.sent

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The address the recovery link went to; it is required.
 */
data class RecoveryLinkSentArgs(
    val email: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoveryLinkSentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = RecoveryLinkSentArgs::class.java.classLoader
            val __email: String
            // There is no default here, unlike StartFragmentArgs: a bundle without the key throws
            // below rather than yielding an empty address.
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email") ?:
                        throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return RecoveryLinkSentArgs(__email)
        }
    }
}

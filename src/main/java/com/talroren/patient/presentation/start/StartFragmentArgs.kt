/*
 * Rebuilds the start screen's navigation argument from a Bundle. fromBundle always yields a
 * non-null token or throws.
 */
package com.talroren.patient.presentation.start

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The token comes from the deep link. It defaults to an empty string, because MainViewModel
 * opens the start screen with an empty bundle after a 401.
 */
data class StartFragmentArgs(
    val token: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartFragmentArgs {
            // The class loader is assigned before the bundle is first read.
            bundle.classLoader = StartFragmentArgs::class.java.classLoader
            val __token : String
            if (bundle.containsKey("token")) {
                // A key that is present but null is rejected; only an absent key takes the default.
                __token = bundle.getString("token") ?:
                        throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
            } else {
                // For example, Bundle() gives StartFragmentArgs(""), while a bundle that maps
                // "token" to null throws above.
                __token = ""
            }
            return StartFragmentArgs(__token)
        }
    }
}

/*
 * Builds NavDirections for the two actions leaving checkout. Each one pairs a fixed action id with
 * a freshly built Bundle of two Boolean flags. The sign-up action is reachable only through the
 * companion factory.
 */
package app.checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talroren.patient.R

class CheckoutFragmentDirections private constructor() {
    /**
     * Private, so callers get it only as a plain NavDirections from the companion factory.
     */
    private data class ActionCheckoutFragmentToSignUpHolderFragment(
        val isAfterCompletedPayment: Boolean = false,
        val isForceFirstTab: Boolean = false,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_checkoutFragment_to_signUpHolderFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read. The keys must match the argument names
                // declared for the destination.
                val result = Bundle()
                result.putBoolean("isAfterCompletedPayment", this.isAfterCompletedPayment)
                result.putBoolean("isForceFirstTab", this.isForceFirstTab)
                return result
            }
    }

    /**
     * Public, because the support click listener (Java) builds it directly. SupportFragment reads
     * no arguments, so the two flags only travel in the bundle.
     */
    data class ActionCheckoutFragmentToSupportFragment(
        val isAfterCompletedPayment: Boolean = false,
        val isForceFirstTab: Boolean = false,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_checkoutFragment_to_supportFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isAfterCompletedPayment", this.isAfterCompletedPayment)
                result.putBoolean("isForceFirstTab", this.isForceFirstTab)
                return result
            }
    }

    companion object {
        /**
         * The defaults mirror the data class, so calling it with no arguments sends both flags as
         * false.
         */
        fun actionCheckoutFragmentToSignUpHolderFragment(
            isAfterCompletedPayment: Boolean = false,
            isForceFirstTab: Boolean = false,
        ): NavDirections = ActionCheckoutFragmentToSignUpHolderFragment(isAfterCompletedPayment,
                isForceFirstTab)

    }
}

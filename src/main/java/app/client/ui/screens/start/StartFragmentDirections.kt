/*
 * Builds the navigation actions from the start screen; three carry no arguments and the payment
 * one carries two flags in a Bundle.
 */
package app.client.ui.screens.start

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

/**
 * The actions out of the deep-link start screen. The private constructor leaves the companion
 * factories as the only entry point.
 */
class StartFragmentDirections private constructor() {
    /**
     * A data class, so two directions with the same flags are equal; it stays private and is
     * handed out only as NavDirections.
     */
    private data class ActionStartFragmentToPaymentFragment(
        val isAfterCompletedPayment: Boolean = false,
        val isForceFirstTab: Boolean = false,
    ) : NavDirections {
        /**
         * Points the navigation controller at the start-to-payment action.
         */
        override val actionId: Int
            get() = R.id.action_startFragment_to_paymentFragment

        /**
         * Both flags are always written, false defaults included.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These key names are what the receiving side looks up, so they must stay in step
                // with the payment screen's argument names.
                result.putBoolean("isAfterCompletedPayment", this.isAfterCompletedPayment)
                result.putBoolean("isForceFirstTab", this.isForceFirstTab)
                return result
            }
    }

    companion object {
        fun actionStartFragmentToHomeHolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startFragment_to_homeHolderFragment)

        fun actionStartFragmentToInviteProgramFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startFragment_to_inviteProgramFragment)

        fun actionStartFragmentToOnBoardingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startFragment_to_onBoardingFragment)

        /**
         * Both flags default to false, e.g. actionStartFragmentToPaymentFragment(isForceFirstTab =
         * true) puts false and true in the Bundle.
         */
        fun actionStartFragmentToPaymentFragment(
            isAfterCompletedPayment: Boolean = false,
            isForceFirstTab: Boolean = false,
        ): NavDirections = ActionStartFragmentToPaymentFragment(isAfterCompletedPayment,
                isForceFirstTab)
    }
}

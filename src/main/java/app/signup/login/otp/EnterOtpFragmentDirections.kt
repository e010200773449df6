/*
 * Defines the navigation actions that leave the OTP entry screen. One goes to the sign-up holder
 * with two boolean flags, and two carry no arguments. The constructor is private, so callers use
 * the companion factories.
 */
package app.signup.login.otp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

class EnterOtpFragmentDirections private constructor() {
    data class ActionEnterOtpFragmentToSignUpHolderFragment(
        val isAfterCompletedPayment: Boolean = false,
        val isForceFirstTab: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_enterOtpFragment_to_signUpHolderFragment
        /**
         * Builds a new Bundle on each read. Both flags are always written, so the destination
         * receives an explicit false rather than a missing key when defaults are used.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isAfterCompletedPayment", this.isAfterCompletedPayment)
            result.putBoolean("isForceFirstTab", this.isForceFirstTab)
            return result
        }
    }

    companion object {
        fun actionEnterOtpFragmentToSignUpHolderFragment(
            isAfterCompletedPayment: Boolean = false,
            isForceFirstTab: Boolean = false
        ): NavDirections = ActionEnterOtpFragmentToSignUpHolderFragment(isAfterCompletedPayment,
                isForceFirstTab)

        /**
         * The argument-free actions use ActionOnlyNavDirections, whose arguments bundle is empty.
         */
        fun actionEnterOtpFragmentToHomeHolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enterOtpFragment_to_homeHolderFragment)

        fun actionEnterOtpFragmentToInviteProgramFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enterOtpFragment_to_inviteProgramFragment)
    }
}

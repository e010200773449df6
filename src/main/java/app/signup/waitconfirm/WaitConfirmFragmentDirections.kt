/*
 * Defines the navigation actions out of the wait-for-confirmation screen. One goes to the invite
 * program screen without arguments, and one goes to the sign-up holder with two boolean flags. The
 * constructor is private, so callers use the companion factories.
 */
package app.signup.waitconfirm

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

class WaitConfirmFragmentDirections private constructor() {
    data class ActionWaitConfirmFragmentToSignUpHolderFragment(
        val isAfterCompletedPayment: Boolean = false,
        val isForceFirstTab: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_waitConfirmFragment_to_signUpHolderFragment
        /**
         * Writes both flags into a new Bundle on each read, so default values still arrive as
         * explicit false entries.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isAfterCompletedPayment", this.isAfterCompletedPayment)
            result.putBoolean("isForceFirstTab", this.isForceFirstTab)
            return result
        }
    }

    companion object {
        fun actionWaitConfirmFragmentToInviteProgramFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_waitConfirmFragment_to_inviteProgramFragment)

        fun actionWaitConfirmFragmentToSignUpHolderFragment(
            isAfterCompletedPayment: Boolean = false,
            isForceFirstTab: Boolean = false
        ): NavDirections = ActionWaitConfirmFragmentToSignUpHolderFragment(isAfterCompletedPayment,
                isForceFirstTab)
    }
}

/*
 * Builds the navigation actions that leave the invite-program screen: one to the home holder with
 * no arguments, and one to the sign-up holder that carries two boolean flags. The companion
 * functions are the entry points, returning NavDirections whose action id and argument Bundle a
 * NavController reads when navigating.
 */
package app.invite.listeners

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

class InviteProgramFragmentDirections private constructor() {

    data class ActionInviteProgramFragmentToSignUpHolderFragment(
        val isAfterCompletedPayment: Boolean = false,
        val isForceFirstTab: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_inviteProgramFragment_to_signUpHolderFragment

        /**
         * Builds a new Bundle on each read, and both flags are always written, as false when not
         * set.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isAfterCompletedPayment", this.isAfterCompletedPayment)
            result.putBoolean("isForceFirstTab", this.isForceFirstTab)
            return result
        }
    }

    companion object {
        fun actionInviteProgramFragmentToHomeHolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_inviteProgramFragment_to_homeHolderFragment)

        fun actionInviteProgramFragmentToSignUpHolderFragment(
            isAfterCompletedPayment: Boolean = false,
            isForceFirstTab: Boolean = false
        ): NavDirections = ActionInviteProgramFragmentToSignUpHolderFragment(isAfterCompletedPayment,
                isForceFirstTab)
    }
}

package app.invite.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talroren.patient.R

/**
 * Only holds navigation actions; the private constructor prevents instances.
 */
class InviteProgramFragmentDirections private constructor() {

    data class ActionInviteProgramFragmentToSignUpHolderFragment(
        val isAfterCompletedPayment: Boolean = false,
        val isForceFirstTab: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_inviteProgramFragment_to_signUpHolderFragment

        /**
         * Keys must match the argument names the destination reads; both flags default to false
         * when omitted.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isAfterCompletedPayment", this.isAfterCompletedPayment)
            result.putBoolean("isForceFirstTab", this.isForceFirstTab)
            return result
        }
    }

    companion object
}

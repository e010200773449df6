/*
 * Navigation directions from the recovery email screen to the link-sent screen that carry the
 * entered email as an argument. The outer constructor is private, so instances come only from the
 * companion factory.
 */
package app.signup.login.forgot

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talroren.patient.R

@Suppress("UNUSED") class RecoveryEmailFragmentDirections private constructor() {
    data class ActionRecoveryEmailFragmentToRecoveryLinkSentFragment(public val email: String) :
            NavDirections {
        override val actionId: Int get() =
                R.id.action_recoveryEmailFragment_to_recoveryLinkSentFragment

        /**
         * Builds a new Bundle on each read and stores the email under the key "email".
         */
        override val arguments: Bundle get() {
            val __outBundle = Bundle()
            __outBundle.putString("email", this@ActionRecoveryEmailFragmentToRecoveryLinkSentFragment.email)
            return __outBundle
        }
    }

    companion object {
        fun actionRecoveryEmailFragmentToRecoveryLinkSentFragment(email: String): NavDirections =
                ActionRecoveryEmailFragmentToRecoveryLinkSentFragment(email)
    }
}

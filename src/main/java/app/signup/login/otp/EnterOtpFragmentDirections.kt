package app.signup.login.otp

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talroren.patient.R

class EnterOtpFragmentDirections private constructor() {
    /**
     * Opens the sign-up holder; calling it with no arguments passes false for both flags.
     */
    data class ActionEnterOtpFragmentToSignUpHolderFragment(
        val isAfterCompletedPayment: Boolean = false,
        val isForceFirstTab: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_enterOtpFragment_to_signUpHolderFragment
        /**
         * Both booleans are always written, defaults included, so the destination never sees a
         * missing key.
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

/*
 * Builds the navigation actions that lead away from the password-changed screen, each as a
 * NavDirections object. The sign-up holder action carries two boolean flags, both false by
 * default. The home holder action carries no arguments. The constructor is private, so callers
 * reach these actions only through the companion functions.
 */
package app.signup.login.forgot.newpass

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

class PasswordChangedFragmentDirections private constructor() {
  private data class ActionPasswordChangedFragmentToSignUpHolderFragment(
    public val isAfterCompletedPayment: Boolean = false,
    public val isForceFirstTab: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_passwordChangedFragment_to_signUpHolderFragment

    /**
     * A new Bundle is built on each read, so changing a returned Bundle does not change the
     * action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isAfterCompletedPayment", this.isAfterCompletedPayment)
        result.putBoolean("isForceFirstTab", this.isForceFirstTab)
        return result
      }
  }

  public companion object {
    public fun actionPasswordChangedFragmentToSignUpHolderFragment(isAfterCompletedPayment: Boolean
        = false, isForceFirstTab: Boolean = false): NavDirections =
        ActionPasswordChangedFragmentToSignUpHolderFragment(isAfterCompletedPayment,
        isForceFirstTab)

    public fun actionPasswordChangedFragmentToHomeHolderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_passwordChangedFragment_to_homeHolderFragment)
  }
}

package app.signup.login.forgot.pass

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

/**
 * The one action out of this screen carries no arguments.
 */
class RecoveryPasswordFragmentDirections private constructor() {
  public companion object {
    public fun actionRecoveryPasswordFragmentToPasswordChangedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recoveryPasswordFragment_to_passwordChangedFragment)
  }
}

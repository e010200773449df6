/*
 * Text listener that re-checks the login button after each edit. It enables the button only when
 * the view model accepts the edited text and the first input holds text, then clears the error
 * flags.
 */
package app.signup.login

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.SettingsFormBinding
import com.talroren.patient.presentation.sign_up.login.LoginFragment

class LoginTextWatcher(val fragment: LoginFragment) : TextWatcher {

    override fun beforeTextChanged(cs: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(cs: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val binding = fragment.binding
        val resetButton = binding.button
        var enable = false
        // The button is set on every call, so it goes back to disabled unless both checks pass.
        if (fragment.viewModel.checkCorrectPassword(editable)) {
            val binding = fragment.binding
            if (binding.firstInput.text != null && binding.firstInput.text!!
                            .isNotEmpty()
            ) {
                enable = true
            }
        }
        resetButton.isEnabled = enable
        // Runs after every edit, whether or not the button ended up enabled.
        fragment.viewModel.clearErrorFlags()
    }
}

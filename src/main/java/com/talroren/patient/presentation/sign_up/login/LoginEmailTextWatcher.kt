/*
 * Rechecks the login button after each change of the email field and then clears the view model's
 * error flags.
 */
package com.talroren.patient.presentation.sign_up.login

import android.text.Editable
import android.text.TextWatcher

/**
 * The email field's twin of LoginTextWatcher: the button is enabled when the email is not empty
 * and the password meets its rules; error flags are cleared on every edit.
 */
class LoginEmailTextWatcher(private val fragment: LoginFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // Both parts must hold: for example, a typed email with a password that
        // checkCorrectPassword rejects leaves the button disabled.
        fragment.binding.button.isEnabled =
            !editable.isNullOrEmpty() && fragment.viewModel.checkCorrectPassword(fragment.binding.secondInput.text)
        // Runs on every edit, whether or not the button state changed.
        fragment.viewModel.clearErrorFlags()
    }
}

/*
 * Keeps the view model's state in step with the new-password field: any edit hides a shown
 * password error, and the done button is enabled only when the field has text. The state is
 * written back only when a flag actually changes.
 */
package app.signup.login.forgot.pass

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.sign_up.login.forgot.pass.RecoveryPasswordFragment

class RecoveryPasswordTextWatcher(
	private val recoveryPasswordFragment: RecoveryPasswordFragment
) : TextWatcher {

	override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

	override fun afterTextChanged(s: Editable?) {

		// The current state object is changed in place and set again
		recoveryPasswordFragment.viewModel.viewState.value?.let {
			if (it.isShowPasswordError) {
				it.isShowPasswordError = false
				recoveryPasswordFragment.viewModel.viewState.value = it
			}
		}

		recoveryPasswordFragment.viewModel.viewState.value?.let {
			// For example, with the button off and text "abc", isNullOrEmpty() gives false, which
			// equals the flag, so the flag flips to true; empty or null text turns it off again.
			if (it.isDoneButtonEnabled == (s.isNullOrEmpty())) {
				it.isDoneButtonEnabled = (s.isNullOrEmpty().not())
				recoveryPasswordFragment.viewModel.viewState.value = it
			}
		}

	}
}

/*
 * Reacts to edits of the phone field. It enables the progress button only when the text is
 * non-empty, passes the view model's phone validator and a country is selected. It then clears any
 * phone error.
 */
package app.signup.login.phone

import android.text.Editable
import android.text.TextWatcher
import app.platform.base.state.ResultState
import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginFragment

class PhoneNumberTextWatcher(
    private val phoneLoginFragment: PhoneLoginFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        with(phoneLoginFragment) {
            // The button state is taken from the phone field's text, not from the callback argument
            val text = binding.editText.text
            // The conditions short-circuit, so empty text skips validation and the country check.
            binding.progressButton.isEnabled = !text.isNullOrEmpty() &&
                    viewModel.phoneValidator.validate(text) !is ResultState.ErrorState &&
                    viewModel.selectedCountry != null
            viewModel.clearPhoneError()
        }
    }
}

/*
 * Reacts to each edit of the share-program phone field by clearing the phone error and then
 * deciding again whether the progress button is enabled.
 */
package app.ui.shareprogram

import android.text.Editable
import android.text.TextWatcher
import app.platform.base.state.ResultState
import com.talroren.patient.presentation.share_program.ShareProgramFragment

/**
 * [TextWatcher] for phone input, that updates looks of a button and clears error
 * @param fragment is [ShareProgramFragment]
 */
class ShareProgramPhoneTextWatcher(val fragment: ShareProgramFragment) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        fragment.viewModel.clearPhoneError()
        updateButtonState()
    }

    private fun updateButtonState() = with(fragment) {
        // The button is enabled only when the field is not empty, the view model's phone validator
        // returns no ErrorState for the text, and a country has been chosen.
        binding.progressButton.isEnabled = !binding.inputEditText.text.isNullOrEmpty() &&
                viewModel.phoneValidator.validate(binding.inputEditText.text) !is ResultState.ErrorState &&
                viewModel.selectedCountry != null
    }
}

/*
 * Watches weight input for UserWeightFragment and removes every dot typed. It then clears the view
 * model's error and refreshes the next button state.
 */
package app.presentation.weight.observers

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.weight.UserWeightFragment

class UserWeightFragmentTextWatcher(
    private val fragment: UserWeightFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * If this watcher is attached to entryField, setText fires it again. That second pass finds no
     * dot, so it only repeats the error clear and the button update.
     */
    override fun afterTextChanged(s: Editable?) {
        val weightEntered = s.toString()
        if (weightEntered.contains(".")) {
            // For example, "72.5" becomes "725" and the cursor moves after the 5.
            val fixedWeight = weightEntered.replace(".", "")
            fragment.binding.entryField.setText(fixedWeight)
            // The end of the text once the dots are gone.
            fragment.binding.entryField.setSelection(fixedWeight.length)
        }
        fragment.viewModel.clearError()
        fragment.updateNextButtonState()
    }
}

/*
 * Strips dots from UserWeightBottomSheet's weightInput in the same way. It then clears the error
 * and asks the view model whether saving is allowed.
 */
package app.presentation.weight.observers

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.weight.UserWeightBottomSheet

class UserWeightSheetTextWatcher(
    private val sheet: UserWeightBottomSheet
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null s turns into the text "null" through toString. That text contains no dot, so it
        // is passed on unchanged.
        val weightEntered = s.toString()
        if (weightEntered.contains(".")) {
            // Every dot is removed, so "1.2.3" becomes "123".
            val fixedWeight = weightEntered.replace(".", "")
            sheet.binding.weightInput.setText(fixedWeight)
            sheet.binding.weightInput.setSelection(fixedWeight.length)
        }
        sheet.viewModel.clearError()
        val weight = s.toString()
        sheet.viewModel.checkSaveButtonEnabled(weight)
    }
}

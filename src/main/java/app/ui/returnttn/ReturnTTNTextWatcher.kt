package app.ui.returnttn

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.return_ttn.ReturnTTNFragment

/**
 * A [TextWatcher] that enables or disables the done button and clear ttn error
 * @param fragment is [ReturnTTNFragment]
 */
class ReturnTTNTextWatcher(val fragment: ReturnTTNFragment) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Runs after every edit; a null editable becomes the text "null" through toString, not an
     * empty string.
     */
    override fun afterTextChanged(editable: Editable?) {
        fragment.viewModel.checkDoneButton(editable.toString())
        // Any edit hides a previously shown TTN error until the next validation.
        fragment.viewModel.clearTtnError()
    }
}

/*
 * Appends a slash after the second character typed into a card expiry field.
 */
package app.patient.viewlisteners

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.util.view.ExpCardView

class ExpCardTextWatcher(
    private val expCardView: ExpCardView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // start 1 is the second character, so typing 1 and then 2 gives "12/". The endsWith check
        // stops a second slash from being added when the text already ends in one.
        if (count == 1 && start == 1) {
            if (!s.toString().endsWith("/")) {
                expCardView.append("/")
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {}
}

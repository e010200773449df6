/*
 * Adds slashes to a typed date after each two-character group, with at most two slashes in the
 * text.
 */
package app.patient.viewlisteners

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.util.view.InputDateView

class InputDateTextWatcher(
    private val inputDateView: InputDateView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count == 1) {
            val stringText = s.toString()
            val fwdCnt = s.toString().count { it == '/' }
            val firstFwdIndex = stringText.indexOf('/')
            // For example, with "12/" typed, firstFwdIndex is 2, so typing at index 4 gives
            // "12/34" and appends a slash. With no slash yet, the character at index 1 triggers
            // it.
            if ((firstFwdIndex > 0 && start == (firstFwdIndex + 2)) || (firstFwdIndex < 0 && start == 1)) {
                // fwdCnt + 1 <= 2 limits the text to two slashes.
                if (!stringText.endsWith("/")
                    && (fwdCnt + 1 <= 2)
                ) {
                    inputDateView.append("/")
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {}
}

/*
 * Keeps the feedback view model's comment in step with the text field and rechecks submit
 * readiness after every edit; the two other hooks do nothing.
 */
package app.feedback

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.feedback.FeedbackFragment

internal class FeedbackTextWatcher(
    private val feedbackFragment: FeedbackFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        with(feedbackFragment.viewModel) {
            // A null Editable becomes the string "null" here, not an empty string.
            comment = editable.toString()
            checkReadySubmit()
        }
    }
}

/*
 * Reacts to edits in the fields of the sign-up name and weight page. The three field watchers
 * share one behaviour from the base class, each bound to the fragment it reports to.
 */
package acquaintance

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.sign_up.general.AcquaintanceFragment

/** An edit of a field on the name and weight page clears the shown errors and re-checks the page. */
abstract class AcquaintanceFieldWatcher(private val fragment: AcquaintanceFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit, including one that empties the field, and always before the
        // fragment's onPageVisible.
        fragment.viewModel.clearErrors()
        fragment.onPageVisible()
    }
}

class LastNameTextWatcher(fragment: AcquaintanceFragment) : AcquaintanceFieldWatcher(fragment)

class FirstNameTextWatcher(fragment: AcquaintanceFragment) : AcquaintanceFieldWatcher(fragment)

class UserWeightTextWatcher(fragment: AcquaintanceFragment) : AcquaintanceFieldWatcher(fragment)

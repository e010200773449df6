/*
 * Text watcher that, after every edit, asks the fragment to refresh its save button and tells the
 * view model to clear name errors; the before and on callbacks do nothing.
 */
package app.editprofile.nav

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.home.profile.edit.EditProfileFragment

class NameErrorWatcher(private val fragment: EditProfileFragment) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSaveButton()
        fragment.viewModel.clearNameErrors()
    }
}

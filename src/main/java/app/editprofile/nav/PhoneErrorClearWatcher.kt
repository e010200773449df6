/*
 * Text watcher for phone input: after each edit it refreshes the fragment's save button and clears
 * the phone error in the view model; the other two callbacks are no-ops.
 */
package app.editprofile.nav

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.home.profile.edit.EditProfileFragment

class PhoneErrorClearWatcher(private val fragment: EditProfileFragment) : TextWatcher {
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
        fragment.viewModel.clearPhoneError()
    }
}

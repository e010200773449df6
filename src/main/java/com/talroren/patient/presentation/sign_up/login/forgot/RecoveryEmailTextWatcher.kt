/*
 * Keeps RecoveryEmailFragment's view state in step with its email field by writing both flags in
 * one update after each change, so observers see a single new state per edit.
 */
package com.talroren.patient.presentation.sign_up.login.forgot

import android.text.Editable
import android.text.TextWatcher
import com.raldavo.core.update

/**
 * Any edit hides the email error; the done button is enabled while the field holds text.
 */
class RecoveryEmailTextWatcher(private val fragment: RecoveryEmailFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // For example, deleting the last character makes the field empty, so done is disabled in
        // the same update that hides the error.
        fragment.viewModel.viewState.update {
            isShowEmailError = false
            isDoneButtonEnabled = !s.isNullOrEmpty()
        }
    }
}

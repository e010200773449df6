/*
 * Provides two TextWatchers for the edit-profile height and weight fields that react identically
 * after each change. Each clears the height-and-weight error in the view model and asks the
 * fragment to recompute its save button. Only afterTextChanged acts, so this runs once per edit.
 * The fragment must expose viewModel and updateSaveButton.
 */
package com.talroren.patient.presentation.home.profile.edit

import android.text.Editable
import android.text.TextWatcher

/**
 * Height field watcher of the edit-profile screen: an edit clears the height and weight errors
 * and re-checks saving.
 */
class HeightTextWatcher(private val fragment: EditProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // One shared error flag covers both fields, so editing either one clears it for both.
        fragment.viewModel.clearHeightWeightError()
        fragment.updateSaveButton()
    }
}

/**
 * Weight field watcher of the edit-profile screen: an edit clears the height and weight errors
 * and re-checks saving.
 */
class WeightTextWatcher(private val fragment: EditProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The same two steps as the height watcher, so an edit in either field has the same
        // effect.
        fragment.viewModel.clearHeightWeightError()
        fragment.updateSaveButton()
    }
}

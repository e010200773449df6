/*
 * Handles the date returned by the birth-date picker. A non-null date goes to the state through
 * EditProfileChooseBirthDate, and a null one is only logged.
 */
package com.talroren.patient.presentation.home.profile.edit

import app.logging.AppLogger
import com.raldavo.core.update
import java.util.Date

class EditProfileOpenPickerDate(
    private val viewModel: EditProfileViewModel
) : (Date?) -> Unit {
    override fun invoke(date: Date?) {
        // The handler is cleared first, so it acts once for each opened picker.
        viewModel.onBirthDatePicked = null
        if (date != null) {
            viewModel.viewState.update(EditProfileChooseBirthDate(date))
        } else {
            AppLogger.warn("Can't update birthday")
        }
    }
}

/*
 * Copies a picked birth date into the edit-profile state. EditProfileOpenPickerDate hands it to
 * viewState.update.
 */
package com.talroren.patient.presentation.home.profile.edit

import app.editprofile.nav.EditProfileViewState
import java.util.Date

class EditProfileChooseBirthDate(
    private val birthDate: Date
) : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        state.birthday = birthDate
    }
}

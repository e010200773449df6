/*
 * Checks both names with the view model's nameValidator and sets each name error flag to the
 * opposite of its result. save() reads these flags right afterwards to decide whether to continue.
 */
package com.talroren.patient.presentation.home.profile.edit

import android.text.Editable
import app.platform.base.state.isValid
import app.editprofile.nav.EditProfileViewState

class EditProfileSaveValidation(
    private val viewModel: EditProfileViewModel,
    private val lastName: Editable?,
    private val firstName: Editable?,
) : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        state.isShowLastNameError = !viewModel.nameValidator.validate(lastName).isValid()
        state.isShowFirstNameError = !viewModel.nameValidator.validate(firstName).isValid()
    }
}

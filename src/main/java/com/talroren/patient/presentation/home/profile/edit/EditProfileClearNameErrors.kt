/*
 * Hides both name errors together. The guard writes the state only when at least one error is
 * shown, so an already clear state stays untouched.
 */
package com.talroren.patient.presentation.home.profile.edit

import app.editprofile.nav.EditProfileViewState

class EditProfileClearNameErrors : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        if (state.isShowLastNameError || state.isShowFirstNameError) {
            state.isShowLastNameError = false
            state.isShowFirstNameError = false
        }
    }
}

/*
 * Hides the phone error, writing the state only when that error is currently shown.
 */
package com.talroren.patient.presentation.home.profile.edit

import app.editprofile.nav.EditProfileViewState

class EditProfileClearPhoneError : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        if (state.isShowPhoneError) state.isShowPhoneError = false
    }
}

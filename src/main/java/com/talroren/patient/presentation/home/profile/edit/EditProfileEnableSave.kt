/*
 * Turns the weight error on. save() applies it when the entered weight fails validation.
 */
package com.talroren.patient.presentation.home.profile.edit

import app.editprofile.nav.EditProfileViewState

class EditProfileEnableSave : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        state.isShowWeightError = true
    }
}

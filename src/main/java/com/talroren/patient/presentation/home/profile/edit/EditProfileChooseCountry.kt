/*
 * Applies a chosen country to the view model's phone validator as well as to the state, so later
 * phone checks use that country.
 */
package com.talroren.patient.presentation.home.profile.edit

import app.editprofile.nav.EditProfileViewState
import com.talroren.networking.domain.model.Country

class EditProfileChooseCountry(
    private val viewModel: EditProfileViewModel,
    private val country: Country
) : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        viewModel.phoneValidator.country = country
        state.country = country
        // Only the first country set becomes initialCountry. Later choices leave it unchanged.
        if (state.initialCountry == null) {
            state.initialCountry = country
        }
        // Any shown phone error is hidden once the country changes.
        if (state.isShowPhoneError) state.isShowPhoneError = false
    }
}

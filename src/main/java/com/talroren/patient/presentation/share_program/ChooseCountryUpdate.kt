/*
 * Passes a chosen country, which may be null, to the view model's validator and selected country
 * and to the view state, and hides any phone error shown for the previous country.
 */
package com.talroren.patient.presentation.share_program

import app.ui.shareprogram.ShareProgramViewState
import com.talroren.networking.domain.model.Country

class ChooseCountryUpdate(
    private val model: ShareProgramViewModel,
    private val country: Country?
) : (ShareProgramViewState) -> Unit {

    override fun invoke(state: ShareProgramViewState) {
        model.run {
            phoneValidator.country = country
            selectedCountry = country
        }
        state.run {
            this.country = this@ChooseCountryUpdate.country
            if (isShowPhoneError)
                isShowPhoneError = false
        }
    }
}

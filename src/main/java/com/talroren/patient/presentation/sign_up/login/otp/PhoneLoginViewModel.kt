/*
 * Drives the phone login screen. It loads the stored country at start, checks the typed number,
 * and starts the code request or demo setup on the IO dispatcher. The view state is changed by
 * update objects passed to viewState.update. selectedCountry and phoneValidator are shared with
 * ChooseCountryUpdate, which reassigns them.
 */
package com.talroren.patient.presentation.sign_up.login.otp

import androidx.lifecycle.viewModelScope
import app.core.base.network.NetworkManager
import app.repository.CountryRepository
import app.repository.UserPreferences
import app.signup.login.phone.PhoneLoginViewState
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.util.validator.PhoneValidator
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import app.platform.base.state.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhoneLoginViewModel(
    val countryStorage: CountryRepository,
    val accountUseCase: AccountUseCase,
    val networkManager: NetworkManager,
    val patientUseCase: PatientUseCase,
    val prefs: UserPreferences,
) : CoreViewModel<PhoneLoginViewState>() {

    /**
     * Null until the init load finishes or a country is chosen; sendOtp rejects a null country
     * like a bad number.
     */
    var selectedCountry: Country? = null

    val phoneValidator = PhoneValidator()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val country = countryStorage.getCountry()
            phoneValidator.country = country
            selectedCountry = country
            // postValue because this runs on the IO dispatcher; the screen's first view state is
            // built here.
            viewState.postValue(PhoneLoginViewState(country))
        }
    }

    /** An invalid number shows its error; a valid one asks the server for a code. */
    fun sendOtp(phone: String?) {
        // A local copy lets the null check hold for the coroutine even if selectedCountry is
        // reassigned meanwhile.
        val country = selectedCountry
        if (phone.isNullOrEmpty() || country == null || phoneValidator.validate(phone) is ResultState.ErrorState) {
            viewState.update(ShowPhoneErrorUpdate)
            return
        }
        viewModelScope.launch(Dispatchers.IO) { sendOtpRequest(phone, country) }
    }

    fun chooseCountry(country: Country) {
        viewState.update(ChooseCountryUpdate(this, country))
    }

    fun clearPhoneError() {
        viewState.update(ClearPhoneErrorUpdate)
    }

    fun setupDemo() {
        viewModelScope.launch(Dispatchers.IO) { setupDemoUser() }
    }
}

/*
 * Runs the share-program screen: a stored country seeds the phone validator and the first view
 * state, and the user may pick another later. share checks the number locally and, only if it
 * passes, sends it to the server in a coroutine. Results go out on separate streams: progress on
 * messageEvents, navigation on actionEvents, and messages on uiEvents. The inline error flag lives
 * in the view state. selectedCountry and phoneValidator.country are always set together, by init
 * and by ChooseCountryUpdate.
 */
package com.talroren.patient.presentation.share_program

import androidx.lifecycle.viewModelScope
import app.base.feedback.Feedback.ErrorMessage
import app.base.feedback.Feedback.SuccessMessage
import app.base.feedback.NavigationEvent
import app.core.base.network.NetworkManager
import app.base.progress.ProgressState
import app.platform.base.state.ResultState
import app.platform.base.state.asError
import app.platform.base.state.isSuccess
import app.repository.CountryRepository
import app.repository.UserPreferences
import app.ui.shareprogram.ShareProgramViewState
import com.talroren.networking.domain.api.util.HttpException
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.util.validator.PhoneValidator
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.orZero
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareProgramViewModel(
    private val preferences: UserPreferences,
    private val countryStorage: CountryRepository,
    private val networkManager: NetworkManager,
    private val patientUseCase: PatientUseCase
) : CoreViewModel<ShareProgramViewState>() {

    /**
     * Null until init loads the stored country or the user picks one; while it is null, share
     * rejects every number.
     */
    var selectedCountry: Country? = null

    val phoneValidator = PhoneValidator()

    init {
        // Runs on the main thread, so the state may be set after getCountry's request returns.
        viewModelScope.launch {
            countryStorage.getCountry().apply {
                phoneValidator.country = this
                selectedCountry = this
                viewState.value = ShareProgramViewState(selectedCountry)
            }
        }
    }

    private suspend fun sendProgramShare(userPhone: String) {
        // Loading is set before the request and Idle after the result is handled, so the indicator
        // covers both steps.
        messageEvents.value = ProgressState.Loading
        patientUseCase.shareProgramToDoctor(
            userId = preferences.getUserId(),
            programId = preferences.getUserRehProgram()?.id.orZero(),
            doctorPhone = userPhone
        ).apply {
            // On success the screen navigates back and shows a confirmation.
            if (isSuccess()) {
                actionEvents.value = NavigationEvent.Back
                uiEvents.value =
                    SuccessMessage(message = R.string.label_program_send_success)

            } else {
                val exception = asError().exception
                if (exception is HttpException)
                    // A 404 is shown as the inline phone error, not as a message; any other HTTP
                    // status shows its status text.
                    if (exception.statusCode == 404) {
                        viewState.update { isShowPhoneError = true }
                    } else {
                        uiEvents.value =
                            ErrorMessage(text = exception.statusMessage ?: "")
                    }
                else {
                    // Errors that are not HTTP errors show the exception's message, or an empty
                    // text if there is none.
                    uiEvents.value =
                        ErrorMessage(text = exception?.message ?: "")
                }
            }
        }
        messageEvents.value = ProgressState.Idle
    }

    fun chooseCountry(country: Country) {
        viewState.update(ChooseCountryUpdate(this, country))
    }

    fun clearPhoneError() {
        viewState.update(ClearPhoneErrorUpdate)
    }

    /** An invalid number shows its error; a valid one is sent to the server. */
    fun share(phone: CharSequence?) {
        // The null and empty checks run first, so validate only ever gets a non-empty number.
        if (phone.isNullOrEmpty() || selectedCountry == null || phoneValidator.validate(phone) is ResultState.ErrorState) {
            viewState.update(ShowPhoneErrorUpdate)
            return
        }
        viewModelScope.launch { sendProgramShare(phone.toString()) }
    }
}

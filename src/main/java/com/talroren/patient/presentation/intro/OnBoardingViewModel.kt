/*
 * Builds the onboarding screen's state and refreshes it as the user pages through or as background
 * loads finish. On construction it picks one of two title and description resource sets, depending
 * on whether a verify token is stored. loadDoctor starts two independent coroutines in
 * viewModelScope. One resolves the program from the verify token and copies the doctor's last name
 * into the state. The other fetches countries only when the network is connected.
 */
package com.talroren.patient.presentation.intro

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.repository.CountryRepository
import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import app.core.base.network.NetworkManager
import app.intro.listeners.OnBoardingViewState
import app.repository.verifyToken
import com.raldavo.core.orZero
import timber.log.Timber
import kotlinx.coroutines.launch

class OnBoardingViewModel(
    app: Application,
    private val prefs: UserPreferences,
    private val patientUseCase: PatientUseCase,
    private val countriesStorage: CountryRepository,
    private val networkManager: NetworkManager
) : CoreViewModel<OnBoardingViewState>() {

    init {
        // An empty verify token selects the demo arrays; any non-empty token selects the regular
        // onboarding arrays.
        val initState = if (prefs.verifyToken.isEmpty()) OnBoardingViewState(
            pagesTitle = app.resources.getStringArray(R.array.titles_demo_onboarding).toList(),
            pagesDescription = app.resources.getStringArray(R.array.descriptions_demo_onboarding).toList()
        ) else OnBoardingViewState(
            pagesTitle = app.resources.getStringArray(R.array.titles_onboarding).toList(),
            pagesDescription = app.resources.getStringArray(R.array.descriptions_onboarding).toList()
        )

        viewState.value = initState
    }

    /**
     * Sets the flags that reveal the sign-in button and switches the action label to the
     * login/register string.
     */
    fun lastPage() {
        viewState.update {
            isScrolledToEnd = true
            isShowSignInButton = true
            actionButtonLabel = R.string.label_login_register
        }
    }

    fun loadDoctor() {
        viewModelScope.launch {
            // The doctor lookup runs even when the verify result is null, since the id goes
            // through orZero first; a null doctor leaves the state unchanged.
            patientUseCase.getProgramFromVerify(prefs.verifyToken)
                .let { patientUseCase.fetchDoctor(it?.doctorId.orZero()) }
                ?.let { viewState.update { doctorName = it.lastName ?: "" } }
        }
        // Runs separately from the doctor lookup, so neither waits on the other; the fetched list
        // is used only for a logged count.
        viewModelScope.launch {
            // Without a connection no fetch is attempted and only a warning is logged.
            if (networkManager.isConnected()) {
                val countries = countriesStorage.getCountries()
                Timber.d("Preload countries: ${countries.size}")
            } else Timber.w("Can't load countries without networking")
        }
    }
}

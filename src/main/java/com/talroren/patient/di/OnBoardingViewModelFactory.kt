/*
 * Builds an OnBoardingViewModel for Koin, resolving the Application, preferences, the patient use
 * case, a CountryRepository and the network manager from the scope.
 */
package com.talroren.patient.di

import android.app.Application
import app.repository.CountryRepository
import app.repository.UserPreferences
import app.core.base.network.NetworkManager
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.intro.OnBoardingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OnBoardingViewModelFactory : (Scope, DefinitionParameters) -> OnBoardingViewModel {
	/**
	 * The CountryRepository goes in as countriesStorage, and the Application must be registered in
	 * the Koin graph or this lookup throws.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = OnBoardingViewModel(
		app = scope.get<Application>(null, null),
		prefs = scope.get<UserPreferences>(null, null),
		patientUseCase = scope.get<PatientUseCase>(null, null),
		countriesStorage = scope.get<CountryRepository>(null, null),
		networkManager = scope.get<NetworkManager>(null, null)
	)
}

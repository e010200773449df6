/*
 * Creates a UserWeightViewModel for Koin, resolving preferences, the patient and program use cases
 * and the network manager from the given scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import app.core.base.network.NetworkManager
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.weight.UserWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserWeightViewModelFactory : (Scope, DefinitionParameters) -> UserWeightViewModel {
	/**
	 * Every lookup passes a null qualifier and null parameters, so the default definition of each
	 * type is used, and the params argument is never read.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = UserWeightViewModel(
		prefs = scope.get<UserPreferences>(null, null),
		patientUseCase = scope.get<PatientUseCase>(null, null),
		programUseCase = scope.get<ProgramUseCase>(null, null),
		networkManager = scope.get<NetworkManager>(null, null)
	)
}

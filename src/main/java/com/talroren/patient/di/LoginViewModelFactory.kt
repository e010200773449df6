/*
 * Creates a LoginViewModel for Koin, resolving preferences, the CbmApiService, the patient and
 * program use cases and the network manager from the scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import app.core.base.network.NetworkManager
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.sign_up.login.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginViewModelFactory : (Scope, DefinitionParameters) -> LoginViewModel {
	/**
	 * PatientUseCase is passed as userUseCase, and the lookups carry no qualifier or parameters,
	 * so the default definition of each type is used and the params argument is ignored.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = LoginViewModel(
		prefs = scope.get<UserPreferences>(null, null),
		api = scope.get<CbmApiService>(null, null),
		userUseCase = scope.get<PatientUseCase>(null, null),
		programUseCase = scope.get<ProgramUseCase>(null, null),
		networkManager = scope.get<NetworkManager>(null, null)
	)
}

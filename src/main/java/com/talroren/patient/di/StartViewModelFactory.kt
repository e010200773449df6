/*
 * Builds a StartViewModel for Koin from preferences plus the patient and account use cases
 * resolved from the scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.start.StartViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StartViewModelFactory : (Scope, DefinitionParameters) -> StartViewModel {
	/**
	 * The PatientUseCase is passed under the plain name useCase, beside a separately named
	 * accountUseCase, and params is unused.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = StartViewModel(
		prefs = scope.get<UserPreferences>(null, null),
		useCase = scope.get<PatientUseCase>(null, null),
		accountUseCase = scope.get<AccountUseCase>(null, null)
	)
}

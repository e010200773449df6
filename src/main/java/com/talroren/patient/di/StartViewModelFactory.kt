package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.start.StartViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for StartViewModel. Its arguments are named, so their order differs from the
 * constructor's without effect.
 */
object StartViewModelFactory : (Scope, a_2) -> StartViewModel {
	/**
	 * params is ignored.
	 */
	override fun invoke(scope: Scope, params: a_2) = StartViewModel(
		userPreferences = scope.get<UserPreferences>(null, null),
		patientUseCase = scope.get<PatientUseCase>(null, null),
		accountUseCase = scope.get<AccountUseCase>(null, null)
	)
}

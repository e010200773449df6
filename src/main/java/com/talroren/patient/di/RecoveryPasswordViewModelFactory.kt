/*
 * Creates a RecoveryPasswordViewModel for Koin from the UserPreferences, AccountUseCase and
 * PatientUseCase in the scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.sign_up.login.forgot.pass.RecoveryPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecoveryPasswordViewModelFactory : (Scope, DefinitionParameters) -> RecoveryPasswordViewModel {
	/**
	 * PatientUseCase is handed over as userUseCase, and each lookup uses no qualifier or
	 * parameters, so Koin supplies the default binding of each type.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = RecoveryPasswordViewModel(
		prefs = scope.get<UserPreferences>(null, null),
		accountUseCase = scope.get<AccountUseCase>(null, null),
		userUseCase = scope.get<PatientUseCase>(null, null)
	)
}

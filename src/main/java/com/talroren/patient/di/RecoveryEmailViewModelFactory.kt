/*
 * Builds a RecoveryEmailViewModel for Koin, whose only dependency is the AccountUseCase resolved
 * from the scope.
 */
package com.talroren.patient.di

import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.patient.presentation.sign_up.login.forgot.RecoveryEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecoveryEmailViewModelFactory : (Scope, DefinitionParameters) -> RecoveryEmailViewModel {
	/**
	 * The params argument is ignored, so each call yields a fresh instance.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = RecoveryEmailViewModel(
		accountUseCase = scope.get<AccountUseCase>(null, null)
	)
}

package com.talroren.patient.di

import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.patient.presentation.sign_up.login.forgot.RecoveryEmailViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for RecoveryEmailViewModel, needing only AccountUseCase.
 */
object RecoveryEmailViewModelFactory : (Scope, a_2) -> RecoveryEmailViewModel {
	/**
	 * params is unused.
	 */
	override fun invoke(scope: Scope, params: a_2) = RecoveryEmailViewModel(
		accountUseCase = scope.get<AccountUseCase>(null, null)
	)
}

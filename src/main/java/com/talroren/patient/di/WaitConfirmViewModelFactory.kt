package com.talroren.patient.di

import app.repository.UserPreferences
import app.data.source.SuspendDataSource
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.patient.presentation.sign_up.login.wait.WaitConfirmViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for WaitConfirmViewModel. SuspendDataSource must be registered without a qualifier,
 * since null is passed.
 */
object WaitConfirmViewModelFactory : (Scope, a_2) -> WaitConfirmViewModel {
	/**
	 * params is ignored.
	 */
	override fun invoke(scope: Scope, params: a_2) = WaitConfirmViewModel(
		userPreferences = scope.get<UserPreferences>(null, null),
		accountUseCase = scope.get<AccountUseCase>(null, null),
		suspendDataSource = scope.get<SuspendDataSource>(null, null)
	)
}

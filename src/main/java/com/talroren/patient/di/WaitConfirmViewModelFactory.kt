/*
 * Lets Koin build a WaitConfirmViewModel from the preferences, AccountUseCase and
 * SuspendDataSource in the scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import app.data.source.SuspendDataSource
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.patient.presentation.sign_up.login.wait.WaitConfirmViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WaitConfirmViewModelFactory : (Scope, DefinitionParameters) -> WaitConfirmViewModel {
	/**
	 * AccountUseCase goes in as useCase and SuspendDataSource as navigator, and if any of the
	 * three types has no unqualified binding, Koin throws before the view model exists.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = WaitConfirmViewModel(
		prefs = scope.get<UserPreferences>(null, null),
		useCase = scope.get<AccountUseCase>(null, null),
		navigator = scope.get<SuspendDataSource>(null, null)
	)
}

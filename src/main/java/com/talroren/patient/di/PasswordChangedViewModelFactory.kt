/*
 * Lets Koin construct a PasswordChangedViewModel from the UserPreferences and OrderUseCase in the
 * scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.patient.presentation.sign_up.login.forgot.new_pass.PasswordChangedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PasswordChangedViewModelFactory : (Scope, DefinitionParameters) -> PasswordChangedViewModel {
	/**
	 * Both lookups pass a null qualifier and null parameters, so the default binding of each type
	 * is taken, and params is unused.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = PasswordChangedViewModel(
		prefs = scope.get<UserPreferences>(null, null),
		orderUseCase = scope.get<OrderUseCase>(null, null)
	)
}

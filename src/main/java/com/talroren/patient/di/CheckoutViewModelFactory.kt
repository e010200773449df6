/*
 * Builds a CheckoutViewModel for Koin, taking its one UserPreferences dependency from the given
 * scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.patient.presentation.checkout.CheckoutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CheckoutViewModelFactory : (Scope, DefinitionParameters) -> CheckoutViewModel {
	/**
	 * Each call constructs a new view model, and the DefinitionParameters are ignored.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = CheckoutViewModel(
		prefs = scope.get<UserPreferences>(null, null)
	)
}

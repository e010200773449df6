package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.patient.presentation.checkout.CheckoutViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for CheckoutViewModel, which needs only UserPreferences.
 */
object CheckoutViewModelFactory : (Scope, a_2) -> CheckoutViewModel {
	/**
	 * params is unused here.
	 */
	override fun invoke(scope: Scope, params: a_2) = CheckoutViewModel(
		userPreferences = scope.get<UserPreferences>(null, null)
	)
}

package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.patient.presentation.about_us.AboutUsViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for AboutUsViewModel, which needs only UserPreferences.
 */
object AboutUsViewModelFactory : (Scope, a_2) -> AboutUsViewModel {
	/**
	 * params is unused.
	 */
	override fun invoke(scope: Scope, params: a_2) = AboutUsViewModel(
		userPreferences = scope.get<UserPreferences>(null, null)
	)
}

/*
 * Supplies Koin with a way to build an AboutUsViewModel from the UserPreferences that the calling
 * scope resolves.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.patient.presentation.about_us.AboutUsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AboutUsViewModelFactory : (Scope, DefinitionParameters) -> AboutUsViewModel {
	/**
	 * The params argument is never read.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = AboutUsViewModel(
		prefs = scope.get<UserPreferences>(null, null)
	)
}

/*
 * Lets Koin create a DeviceNotifyViewModel, which needs only the UserPreferences found in the
 * supplied scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.patient.presentation.home.notify.DeviceNotifyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceNotifyViewModelFactory : (Scope, DefinitionParameters) -> DeviceNotifyViewModel {
	/**
	 * The params argument is never read.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = DeviceNotifyViewModel(
		prefs = scope.get<UserPreferences>(null, null)
	)
}

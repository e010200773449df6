package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.patient.presentation.home.notify.DeviceNotifyViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for DeviceNotifyViewModel, needing only UserPreferences.
 */
object DeviceNotifyViewModelFactory : (Scope, a_2) -> DeviceNotifyViewModel {
	/**
	 * params is unused.
	 */
	override fun invoke(scope: Scope, params: a_2) = DeviceNotifyViewModel(
		userPreferences = scope.get<UserPreferences>(null, null)
	)
}

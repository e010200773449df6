package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.patient.presentation.sign_up.login.forgot.new_pass.PasswordChangedViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for PasswordChangedViewModel, which needs UserPreferences and OrderUseCase.
 */
object PasswordChangedViewModelFactory : (Scope, a_2) -> PasswordChangedViewModel {
	/**
	 * params is unused.
	 */
	override fun invoke(scope: Scope, params: a_2) = PasswordChangedViewModel(
		userPreferences = scope.get<UserPreferences>(null, null),
		orderUseCase = scope.get<OrderUseCase>(null, null)
	)
}

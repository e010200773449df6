/*
 * Creates a PaymentProgramViewModel for Koin with the Application, an AnalyticsDispatcher,
 * preferences and the program and order use cases, all resolved from the scope.
 */
package com.talroren.patient.di

import android.app.Application
import app.analytics.AnalyticsDispatcher
import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.sign_up.payment.PaymentProgramViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaymentProgramViewModelFactory : (Scope, DefinitionParameters) -> PaymentProgramViewModel {
	/**
	 * The AnalyticsDispatcher is passed under the name analyticsManager, dependencies resolve top
	 * to bottom, and a missing unqualified binding stops construction with a Koin exception.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = PaymentProgramViewModel(
		app = scope.get<Application>(null, null),
		analyticsManager = scope.get<AnalyticsDispatcher>(null, null),
		prefs = scope.get<UserPreferences>(null, null),
		programUseCase = scope.get<ProgramUseCase>(null, null),
		orderUseCase = scope.get<OrderUseCase>(null, null)
	)
}

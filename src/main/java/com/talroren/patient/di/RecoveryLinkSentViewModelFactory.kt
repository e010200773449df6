/*
 * Gives Koin a factory for RecoveryLinkSentViewModel, which needs nothing from the scope.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.login.forgot.sent.RecoveryLinkSentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecoveryLinkSentViewModelFactory : (Scope, DefinitionParameters) -> RecoveryLinkSentViewModel {
	/**
	 * Both arguments go unread, and every call just constructs a new instance.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = RecoveryLinkSentViewModel()
}

package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.login.forgot.sent.RecoveryLinkSentViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Builds RecoveryLinkSentViewModel with no dependencies; the scope and params are not read.
 */
object RecoveryLinkSentViewModelFactory : (Scope, a_2) -> RecoveryLinkSentViewModel {
	override fun invoke(scope: Scope, params: a_2) = RecoveryLinkSentViewModel()
}

/*
 * Gives Koin a factory for EmptyHolderViewModel, which takes no dependencies.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.start.EmptyHolderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmptyHolderViewModelFactory : (Scope, DefinitionParameters) -> EmptyHolderViewModel {
	/**
	 * Neither the scope nor the params are read, and each call returns a new instance.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = EmptyHolderViewModel()
}

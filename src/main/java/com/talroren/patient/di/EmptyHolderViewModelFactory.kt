package com.talroren.patient.di

import com.talroren.patient.presentation.start.EmptyHolderViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Builds EmptyHolderViewModel directly; the scope and params are never read.
 */
object EmptyHolderViewModelFactory : (Scope, a_2) -> EmptyHolderViewModel {
	override fun invoke(scope: Scope, params: a_2) = EmptyHolderViewModel()
}

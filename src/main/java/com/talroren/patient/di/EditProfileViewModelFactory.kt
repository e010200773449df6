/*
 * Creates an EditProfileViewModel for Koin, drawing preferences, the account, patient and program
 * use cases and a SizeConverter from the scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import app.steps.converter.SizeConverter
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.home.profile.edit.EditProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditProfileViewModelFactory : (Scope, DefinitionParameters) -> EditProfileViewModel {
	/**
	 * The SizeConverter is passed under the name converterUnit, and every lookup uses no qualifier
	 * and no parameters, so each one resolves the default binding for its type while the params
	 * argument goes unused.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = EditProfileViewModel(
		prefs = scope.get<UserPreferences>(null, null),
		accountUseCase = scope.get<AccountUseCase>(null, null),
		patientUseCase = scope.get<PatientUseCase>(null, null),
		programUseCase = scope.get<ProgramUseCase>(null, null),
		converterUnit = scope.get<SizeConverter>(null, null)
	)
}

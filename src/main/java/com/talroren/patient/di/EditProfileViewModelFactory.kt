package com.talroren.patient.di

import app.repository.UserPreferences
import app.steps.converter.SizeConverter
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.home.profile.edit.EditProfileViewModel
import i.a.c.h.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for EditProfileViewModel. SizeConverter has to be registered in the scope, or
 * construction fails.
 */
object EditProfileViewModelFactory : (Scope, a_2) -> EditProfileViewModel {
	/**
	 * params is ignored.
	 */
	override fun invoke(scope: Scope, params: a_2) = EditProfileViewModel(
		userPreferences = scope.get<UserPreferences>(null, null),
		accountUseCase = scope.get<AccountUseCase>(null, null),
		patientUseCase = scope.get<PatientUseCase>(null, null),
		programUseCase = scope.get<ProgramUseCase>(null, null),
		sizeConverter = scope.get<SizeConverter>(null, null)
	)
}

/*
 * Builds an InviteProgramViewModel for Koin from preferences, the patient and program use cases,
 * the network manager and a SuspendDataSource, all resolved from the given scope.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import app.core.base.network.NetworkManager
import app.data.source.SuspendDataSource
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.invite.InviteProgramViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object InviteProgramViewModelFactory : (Scope, DefinitionParameters) -> InviteProgramViewModel {
	/**
	 * The SuspendDataSource is handed over as the navigator argument, and a missing unqualified
	 * binding for any of the five types makes Koin throw before construction.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = InviteProgramViewModel(
		prefs = scope.get<UserPreferences>(null, null),
		patientUseCase = scope.get<PatientUseCase>(null, null),
		programUseCase = scope.get<ProgramUseCase>(null, null),
		networkManager = scope.get<NetworkManager>(null, null),
		navigator = scope.get<SuspendDataSource>(null, null)
	)
}

/*
 * Builds a DeliveryViewModel for Koin by resolving five dependencies from the scope: preferences,
 * the account and order use cases, the network manager and a Gson instance.
 */
package com.talroren.patient.di

import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.patient.presentation.sign_up.delivery.DeliveryViewModel
import com.google.gson.Gson
import app.core.base.network.NetworkManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeliveryViewModelFactory : (Scope, DefinitionParameters) -> DeliveryViewModel {
	/**
	 * Arguments resolve in the order written, and if any type lacks an unqualified definition,
	 * Koin throws and no view model is created.
	 */
	override fun invoke(scope: Scope, params: DefinitionParameters) = DeliveryViewModel(
		userPreferences = scope.get<UserPreferences>(null, null),
		accountUseCase = scope.get<AccountUseCase>(null, null),
		orderUseCase = scope.get<OrderUseCase>(null, null),
		networkManager = scope.get<NetworkManager>(null, null),
		gson = scope.get<Gson>(null, null)
	)
}

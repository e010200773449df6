/*
 * Assembles a BaseNavigatorFlow from user preferences and the patient and order use cases. It is
 * handed out typed only as SuspendDataSource, so consumers must request SuspendDataSource to
 * receive it.
 */
package com.talroren.patient.di

import app.data.source.SuspendDataSource
import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.domain.navigation.BaseNavigatorFlow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BaseNavigatorFlowProvider :
    (Scope, DefinitionParameters) -> SuspendDataSource {
    override fun invoke(scope: Scope, params: DefinitionParameters): SuspendDataSource {
        val userPreferences =
            scope.get<UserPreferences>(UserPreferences::class, null, null)
        val patientUseCase =
            scope.get<PatientUseCase>(PatientUseCase::class, null, null)
        val orderUseCase =
            scope.get<OrderUseCase>(OrderUseCase::class, null, null)
        // appModule registers this provider as a factory, so every lookup builds a new flow, while
        // its three dependencies are whatever instances Koin already holds.
        return BaseNavigatorFlow(userPreferences, patientUseCase, orderUseCase)
    }
}

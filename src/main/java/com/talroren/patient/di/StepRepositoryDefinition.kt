package com.talroren.patient.di

import com.talroren.networking.data.impl.StepsRepositoryImpl
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.usecase.ProgramUseCase
import app.base.common.network.NetworkManager
import app.repository.StepRepository
import app.repository.UserPreferences
import app.repository.dao.StepDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Step repository wired to local DAO storage and remote API. NetworkManager is passed in, which
 * suggests it decides between them, and ProgramUseCase must be registered.
 */
internal val StepRepositoryDefinition: Function2<Scope, DefinitionParameters, StepRepository> =
    { scope, _ ->
        StepsRepositoryImpl(
            prefs = scope.get<UserPreferences>(),
            programUseCase = scope.get<ProgramUseCase>(),
            stepDao = scope.get<StepDao>(),
            api = scope.get<CbmApiService>(),
            networkManager = scope.get<NetworkManager>()
        )
    }

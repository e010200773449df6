/*
 * Creates the SoundNotificationManager from the Application, UserPreferences and ProgramUseCase
 * resolved out of Koin. As a single, it is built on the first request, and its dependencies are
 * resolved at that moment. UserPreferences and ProgramUseCase must therefore be resolvable by
 * then.
 */
package com.talroren.patient.di

import android.app.Application
import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.domain.notification.sound.SoundNotificationManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SoundNotificationManagerProvider :
    (Scope, DefinitionParameters) -> SoundNotificationManager {
    override fun invoke(scope: Scope, params: DefinitionParameters): SoundNotificationManager {
        val application = scope.get<Application>(Application::class, null, null)
        val userPreferences = scope.get<UserPreferences>(UserPreferences::class, null, null)
        val programUseCase = scope.get<ProgramUseCase>(ProgramUseCase::class, null, null)

        return SoundNotificationManager(application, userPreferences, programUseCase)
    }
}

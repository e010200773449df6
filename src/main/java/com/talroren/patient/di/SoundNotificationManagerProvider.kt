package com.talroren.patient.di

import android.app.Application
import app.repository.UserPreferences
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.domain.notification.sound.SoundNotificationManager
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object SoundNotificationManagerProvider :
    (Scope, a_2) -> SoundNotificationManager {
    /**
     * ProgramUseCase has no definition in appModule; another loaded module must register it, or
     * resolution fails at first use.
     */
    override fun invoke(scope: Scope, params: a_2): SoundNotificationManager {
        val application = scope.get<Application>(Application::class, null, null)
        val userPreferences = scope.get<UserPreferences>(UserPreferences::class, null, null)
        val programUseCase = scope.get<ProgramUseCase>(ProgramUseCase::class, null, null)

        return SoundNotificationManager(application, userPreferences, programUseCase)
    }
}

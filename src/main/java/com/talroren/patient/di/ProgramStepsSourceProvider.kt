package com.talroren.patient.di

import app.core.program.steps.ProgramStepsSource
import com.talroren.networking.domain.usecase.ProgramUseCase
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object ProgramStepsSourceProvider : (Scope, a_2) -> ProgramStepsSource {
    /**
     * ProgramUseCase is not defined in appModule; another loaded module must provide it.
     */
    override fun invoke(scope: Scope, params: a_2): ProgramStepsSource {
        val programUseCase = scope.get<ProgramUseCase>(ProgramUseCase::class, null, null)

        return ProgramStepsSource(programUseCase)
    }
}

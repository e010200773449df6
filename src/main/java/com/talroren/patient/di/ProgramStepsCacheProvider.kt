package com.talroren.patient.di

import app.core.program.steps.ProgramStepsCache
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object ProgramStepsCacheProvider : (Scope, a_2) -> ProgramStepsCache {
    /**
     * Registered as single, so all consumers share one cache instance.
     */
    override fun invoke(scope: Scope, params: a_2): ProgramStepsCache {
        return ProgramStepsCache()
    }
}

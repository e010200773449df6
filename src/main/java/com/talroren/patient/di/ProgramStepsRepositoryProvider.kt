/*
 * Assembles ProgramStepsRepository from the shared Gson, ProgramStepsCache and ProgramStepsSource.
 * appModule binds all three as singles, so the cache this repository holds is the same instance
 * any other component gets from Koin.
 */
package com.talroren.patient.di

import app.core.program.steps.ProgramStepsCache
import app.core.program.steps.ProgramStepsRepository
import app.core.program.steps.ProgramStepsSource
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProgramStepsRepositoryProvider :
    (Scope, DefinitionParameters) -> ProgramStepsRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): ProgramStepsRepository {
        val gson = scope.get<Gson>(Gson::class, null, null)
        val programStepsCache = scope.get<ProgramStepsCache>(ProgramStepsCache::class, null, null)
        val programStepsSource = scope.get<ProgramStepsSource>(ProgramStepsSource::class, null, null)

        return ProgramStepsRepository(gson, programStepsCache, programStepsSource)
    }
}

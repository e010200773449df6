/*
 * Wraps the ProgramUseCase resolved from Koin in a ProgramStepsSource, which
 * ProgramStepsRepositoryProvider then passes to the repository. The use case is looked up by type
 * with no qualifier or parameters.
 */
package com.talroren.patient.di

import app.core.program.steps.ProgramStepsSource
import com.talroren.networking.domain.usecase.ProgramUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProgramStepsSourceProvider : (Scope, DefinitionParameters) -> ProgramStepsSource {
    override fun invoke(scope: Scope, params: DefinitionParameters): ProgramStepsSource {
        val programUseCase = scope.get<ProgramUseCase>(ProgramUseCase::class, null, null)

        return ProgramStepsSource(programUseCase)
    }
}

/*
 * Creates an empty ProgramStepsCache; as a single, the steps repository and any other consumer
 * share this one instance.
 */
package com.talroren.patient.di

import app.core.program.steps.ProgramStepsCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProgramStepsCacheProvider : (Scope, DefinitionParameters) -> ProgramStepsCache {
    override fun invoke(scope: Scope, params: DefinitionParameters): ProgramStepsCache {
        return ProgramStepsCache()
    }
}

/*
 * Creates a StepStatisticsCalculator with no dependencies; as a single in appModule, one
 * calculator is shared by every component that requests it.
 */
package com.talroren.patient.di

import app.steps.StepStatisticsCalculator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StepStatisticsCalculatorProvider :
    (Scope, DefinitionParameters) -> StepStatisticsCalculator {
    override fun invoke(scope: Scope, params: DefinitionParameters): StepStatisticsCalculator {
        return StepStatisticsCalculator()
    }
}

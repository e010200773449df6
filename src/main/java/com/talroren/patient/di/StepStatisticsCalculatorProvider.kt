package com.talroren.patient.di

import app.steps.StepStatisticsCalculator
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object StepStatisticsCalculatorProvider :
    (Scope, a_2) -> StepStatisticsCalculator {
    /**
     * Takes no dependencies; one shared instance serves the whole app.
     */
    override fun invoke(scope: Scope, params: a_2): StepStatisticsCalculator {
        return StepStatisticsCalculator()
    }
}

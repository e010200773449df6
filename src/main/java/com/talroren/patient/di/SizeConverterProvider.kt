package com.talroren.patient.di

import app.steps.converter.NoOpSizeConverter
import app.steps.converter.SizeConverter
import i.a.c.h.a_2
import org.koin.core.scope.Scope

object SizeConverterProvider : (Scope, a_2) -> SizeConverter {
    /**
     * Bound as SizeConverter, so consumers receive the no-op implementation.
     */
    override fun invoke(scope: Scope, params: a_2): SizeConverter {
        return NoOpSizeConverter()
    }
}

/*
 * Binds SizeConverter to NoOpSizeConverter, so every component that asks for a SizeConverter gets
 * this implementation; changing the returned class here changes it app-wide.
 */
package com.talroren.patient.di

import app.steps.converter.NoOpSizeConverter
import app.steps.converter.SizeConverter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SizeConverterProvider : (Scope, DefinitionParameters) -> SizeConverter {
    override fun invoke(scope: Scope, params: DefinitionParameters): SizeConverter {
        return NoOpSizeConverter()
    }
}

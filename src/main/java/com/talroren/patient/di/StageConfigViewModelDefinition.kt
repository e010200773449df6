/*
 * Koin factory that creates a new StageConfigViewModel with no injected dependencies, so the scope
 * and parameters are ignored.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.sign_up.program.stage.StageConfigViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val StageConfigViewModelDefinition: Function2<Scope, DefinitionParameters, StageConfigViewModel> =
    { _, _ -> StageConfigViewModel() }

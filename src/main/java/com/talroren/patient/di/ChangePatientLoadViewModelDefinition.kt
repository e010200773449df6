/*
 * Koin factory that creates a new ChangePatientLoadViewModel with no dependencies, so the scope
 * and any resolution parameters go unused.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ChangePatientLoadViewModelDefinition: Function2<Scope, DefinitionParameters, ChangePatientLoadViewModel> =
    { _, _ -> ChangePatientLoadViewModel() }

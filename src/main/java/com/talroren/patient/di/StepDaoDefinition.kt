/*
 * Obtains the step DAO from the CbmDatabase singleton, so the database definition must be
 * registered in the graph.
 */
package com.talroren.patient.di

import com.talroren.networking.data.db.CbmDatabase
import app.repository.dao.StepDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val StepDaoDefinition: Function2<Scope, DefinitionParameters, StepDao> =
    { scope, _ -> scope.get<CbmDatabase>().stepDao() }

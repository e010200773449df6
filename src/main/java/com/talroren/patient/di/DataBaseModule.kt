/*
 * Registers shared singletons for the database, the step DAO and the country and step
 * repositories. Each is created lazily on first lookup, so the order of the list is not the order
 * of dependencies.
 */
package com.talroren.patient.di

import com.talroren.networking.data.db.CbmDatabase
import app.repository.CountryRepository
import app.repository.StepRepository
import app.repository.dao.StepDao
import org.koin.core.module.Module

internal val DataBaseModule: Module.() -> Unit = {
    single<CbmDatabase>(definition = CbmDatabaseDefinition)
    single<StepDao>(definition = StepDaoDefinition)
    single<CountryRepository>(definition = CountryRepositoryDefinition)
    single<StepRepository>(definition = StepRepositoryDefinition)
}

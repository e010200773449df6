/*
 * Koin factory that opens the Room database file using the Context resolved from the scope.
 */
package com.talroren.patient.di

import android.content.Context
import androidx.room.Room
import com.talroren.networking.data.db.CbmDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val CbmDatabaseDefinition: Function2<Scope, DefinitionParameters, CbmDatabase> =
    { scope, _ ->
        Room.databaseBuilder(
                scope.get<Context>(),
                CbmDatabase::class.java,
                "cbm_database.db"
            ).apply {
                // If the schema changes without a matching migration, Room drops and recreates the
                // tables, and stored data is lost.
                fallbackToDestructiveMigration()
            }.build()
    }

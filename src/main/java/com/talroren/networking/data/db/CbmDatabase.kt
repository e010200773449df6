package com.talroren.networking.data.db

import androidx.room.RoomDatabase
import app.repository.dao.StepDao

/**
 * Room generates the implementation; stepDao is the only DAO it exposes.
 */
abstract class CbmDatabase : RoomDatabase() {
    abstract fun stepDao(): StepDao
}

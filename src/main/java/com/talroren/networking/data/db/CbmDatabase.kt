package com.talroren.networking.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.repository.convert.LoadTypeConverter
import app.repository.dao.StepDao
import com.talroren.networking.data.entity.StepEntity

/**
 * Room finds the implementation, CbmDatabase_Impl, by name; stepDao is the only DAO it exposes.
 */
@Database(entities = [StepEntity::class], version = 1)
@TypeConverters(LoadTypeConverter::class)
abstract class CbmDatabase : RoomDatabase() {
    abstract fun stepDao(): StepDao
}

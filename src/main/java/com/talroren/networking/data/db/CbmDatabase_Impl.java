/*
 * A Room database with a single table, table_steps. The open helper creates the table on first
 * open, records the identity hash in Room's master table, and sets up the invalidation tracker on
 * every open. stepDao hands out one lazily built StepDaoImpl over this database, and
 * clearAllTables empties the table inside a transaction.
 */
package com.talroren.networking.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.repository.dao.StepDao;
import app.repository.dao.StepDaoImpl;

/**
 * The CbmDatabase implementation in the shape Room's compiler writes: it creates the table_steps
 * schema that StepDaoImpl reads and writes, and hands out the one StepDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CbmDatabase_Impl extends CbmDatabase {
  // Passed as both the identity hash and the legacy hash; Room compares it with the hash stored in
  // room_master_table when it opens an existing file.
  private static final String IDENTITY_HASH = "table_steps_v1";

  // volatile so that the double-checked creation in stepDao publishes a fully built DAO to other
  // threads.
  private volatile StepDao _stepDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Rows are unique by entity_id, the TEXT primary key; load_type is the only nullable
        // column, and the two weights are REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_steps` (`day_id` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `doctor_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `weight_left` REAL NOT NULL, `weight_right` REAL NOT NULL, `load_type` TEXT, `user_weight` INTEGER NOT NULL, `recommendation_percent` INTEGER NOT NULL, `range_percent` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `entity_id` TEXT NOT NULL, `backend_id` INTEGER NOT NULL, PRIMARY KEY(`entity_id`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // The master table and its hash row are written during creation, so a freshly created file
        // passes the hash check on its next open.
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `table_steps`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Runs on every open: the opened database is kept for RoomDatabase, then the invalidation
        // tracker is initialised on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // No tables or columns are inspected, so any existing file is accepted once its hash
        // matches.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so there are no shadow tables or views; table_steps is the only table
    // whose changes notify observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<>(0), "table_steps");
  }

  @Override
  public void clearAllTables() {
    // The delete runs in a RoomDatabase transaction: it commits only after
    // setTransactionSuccessful, and endTransaction rolls it back if the delete throws.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `table_steps`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public StepDao stepDao() {
    // Double-checked: once the DAO exists no lock is taken, and the second check inside the lock
    // stops two threads from each building one.
    if (_stepDao == null) {
      synchronized (this) {
        if (_stepDao == null) {
          _stepDao = new StepDaoImpl(this);
        }
      }
    }
    return _stepDao;
  }
}

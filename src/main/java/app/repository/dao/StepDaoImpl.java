/*
 * Stores, updates, clears and reads step records in the SQLite table table_steps through Room,
 * turning each row into a StepEntity and back. Writes go through an insertion adapter, an update
 * adapter and a shared DELETE statement, all built once in the constructor, and each write runs
 * inside a database transaction on Room's coroutine executor. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, walk the cursor, rebuild entities field by field, then close the cursor
 * and release the query. One read instead returns a Flow that runs its query again whenever
 * table_steps changes. The load type passes through one shared LoadTypeConverter in both
 * directions, and booleans are stored as 1 or 0.
 */
package app.repository.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.repository.convert.LoadTypeConverter;

import com.talroren.networking.data.entity.StepEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StepDaoImpl implements StepDao {
  // Database that every adapter, statement and query in this class runs against. It also supplies
  // the begin, mark-successful and end transaction calls that the write methods use.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert: it holds the INSERT text and binds a
  // fresh entity on every call.
  private final EntityInsertionAdapter<StepEntity> __insertionAdapterOfStepEntity;

  // Used here only for updates. Its handle call binds one entity and runs the UPDATE, which
  // matches rows by entity_id.
  private final EntityDeletionOrUpdateAdapter<StepEntity> __updateAdapterOfStepEntity;

  // One converter instance is shared by both binders and every row reader, so the load type is
  // written and read back with the same mapping.
  private final LoadTypeConverter __loadTypeConverter = new LoadTypeConverter();

  // Reusable DELETE statement. Each caller must acquire it and release it after use so that later
  // calls can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires the adapters and the statement to the database. No SQL runs until one of the
  // methods below is called.
  public StepDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepEntity = new EntityInsertionAdapter<StepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: placeholder 1 is
        // day_id and placeholder 13 is backend_id. With OR REPLACE, a row that clashes on a unique
        // or primary key is deleted and the new row takes its place, so the insert does not fail.
        return "INSERT OR REPLACE INTO `table_steps` (`day_id`,`program_id`,`doctor_id`,`timestamp`,`weight_left`,`weight_right`,`load_type`,`user_weight`,`recommendation_percent`,`range_percent`,`is_synced`,`entity_id`,`backend_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per inserted entity, after the statement has been compiled from createQuery.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StepEntity entity) {
        // The numbers 1 to 13 must follow the column list in createQuery. Moving one without the
        // other writes values into the wrong columns.
        statement.bindLong(1, entity.getDayId());
        statement.bindLong(2, entity.getProgramId());
        statement.bindLong(3, entity.getDoctorId());
        statement.bindLong(4, entity.getTimestamp());
        // The float weight is widened to double for binding. Every float is exact as a double, so
        // 12.5f is stored as 12.5 and reads back as 12.5f.
        statement.bindDouble(5, entity.getWeightLeft());
        statement.bindDouble(6, entity.getWeightRight());
        // The converter's output decides the stored form. When it yields null, the column gets SQL
        // NULL instead of a string.
        final String _tmp = __loadTypeConverter.fromLoadType(entity.getLoadType());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindLong(8, entity.getUserWeight());
        statement.bindLong(9, entity.getRecommendedPercent());
        statement.bindLong(10, entity.getRangeRecommendedPercent());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The row
        // readers and the is_synced = 0 filter in getAllSteps both rely on this encoding.
        final int _tmp_1 = entity.isSynced() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        // A null entity id is bound as NULL instead of being passed to bindString.
        if (entity.getEntityId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEntityId());
        }
        // The entity's id fills backend_id, the last column in the list, which getStepById later
        // searches on.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__updateAdapterOfStepEntity = new EntityDeletionOrUpdateAdapter<StepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The first thirteen placeholders set every column, entity_id included, and placeholder 14
        // is the entity_id that picks the row. OR REPLACE means that a new value clashing with
        // another row's unique key removes that other row instead of failing.
        return "UPDATE OR REPLACE `table_steps` SET `day_id` = ?,`program_id` = ?,`doctor_id` = ?,`timestamp` = ?,`weight_left` = ?,`weight_right` = ?,`load_type` = ?,`user_weight` = ?,`recommendation_percent` = ?,`range_percent` = ?,`is_synced` = ?,`entity_id` = ?,`backend_id` = ? WHERE `entity_id` = ?";
      }

      // Binds the same thirteen values in the same order as the insert binder, then adds the row
      // key as a fourteenth argument.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StepEntity entity) {
        statement.bindLong(1, entity.getDayId());
        statement.bindLong(2, entity.getProgramId());
        statement.bindLong(3, entity.getDoctorId());
        statement.bindLong(4, entity.getTimestamp());
        statement.bindDouble(5, entity.getWeightLeft());
        statement.bindDouble(6, entity.getWeightRight());
        final String _tmp = __loadTypeConverter.fromLoadType(entity.getLoadType());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindLong(8, entity.getUserWeight());
        statement.bindLong(9, entity.getRecommendedPercent());
        statement.bindLong(10, entity.getRangeRecommendedPercent());
        final int _tmp_1 = entity.isSynced() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getEntityId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEntityId());
        }
        statement.bindLong(13, entity.getId());
        // The WHERE key comes from the same getter as placeholder 12, so a row is matched by the
        // entity id it currently has. When that id is null, entity_id = NULL is never true in SQL,
        // and no row is updated.
        if (entity.getEntityId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEntityId());
        }
      }
    };
    // Shared statement for deleteAll. Its SQL has no WHERE clause and no arguments, so each run
    // empties table_steps.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM table_steps";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  // Suspends until the insert has committed. The Object return follows Kotlin's suspend
  // convention: it is either the Unit result or the marker that the call has suspended.
  @Override
  public Object insertStep(final StepEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag tells Room that this work runs in a transaction, so it is dispatched on Room's
    // transaction executor instead of the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally. If the insert
        // throws, endTransaction in the finally block rolls it back, and the exception reaches the
        // caller's continuation.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStepEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the update has committed. An entity whose entity_id matches no row changes
  // nothing and still completes with Unit.
  @Override
  public Object updateStepEntity(final StepEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, and that count is dropped here, so callers
          // cannot tell whether a row was actually matched.
          __updateAdapterOfStepEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to the number of rows deleted: 0 on an empty table, or 5 when five rows existed.
  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Acquired before the transaction begins and released in the finally block only after the
        // transaction ends, so the shared statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete gives the count of rows removed by this statement, boxed here into
          // the Integer result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns only rows whose is_synced column is 0, which are the steps saved with isSynced false.
  // When no row matches, the result is an empty list, not null.
  @Override
  public Object getAllSteps(final Continuation<? super List<StepEntity>> $completion) {
    final String _sql = "SELECT * FROM table_steps WHERE is_synced = 0";
    // Pooled query with 0 arguments, because this SQL has no placeholders. It must be released
    // once the cursor is finished, and the finally block below does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to Room so that cancelling the calling coroutine can also cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag marks this as a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StepEntity>>() {
      @Override
      @NonNull
      public List<StepEntity> call() throws Exception {
        // The false flag asks for the live cursor instead of a copy held in memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and each row is then
          // read by index. This keeps the reads correct in whatever order SELECT * returns the
          // columns.
          final int _cursorIndexOfDayId = CursorUtil.getColumnIndex(_cursor, "day_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndex(_cursor, "program_id");
          final int _cursorIndexOfDoctorId = CursorUtil.getColumnIndex(_cursor, "doctor_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfWeightLeft = CursorUtil.getColumnIndex(_cursor, "weight_left");
          final int _cursorIndexOfWeightRight = CursorUtil.getColumnIndex(_cursor, "weight_right");
          final int _cursorIndexOfLoadType = CursorUtil.getColumnIndex(_cursor, "load_type");
          final int _cursorIndexOfUserWeight = CursorUtil.getColumnIndex(_cursor, "user_weight");
          final int _cursorIndexOfRecommendationPercent = CursorUtil.getColumnIndex(_cursor, "recommendation_percent");
          final int _cursorIndexOfRangePercent = CursorUtil.getColumnIndex(_cursor, "range_percent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndex(_cursor, "is_synced");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "entity_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "backend_id");
          // Sized to the cursor's row count up front, so adding the rows never makes the list
          // grow.
          final List<StepEntity> _result = new ArrayList<StepEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StepEntity _item;
            final long _tmpDayId;
            _tmpDayId = _cursor.getLong(_cursorIndexOfDayId);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpDoctorId;
            _tmpDoctorId = _cursor.getLong(_cursorIndexOfDoctorId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpWeightLeft;
            _tmpWeightLeft = _cursor.getFloat(_cursorIndexOfWeightLeft);
            final float _tmpWeightRight;
            _tmpWeightRight = _cursor.getFloat(_cursorIndexOfWeightRight);
            final StepEntity.LoadType _tmpLoadType;
            final String _tmp;
            // A NULL load_type is checked first, so the converter receives null instead of
            // getString being called on a NULL cell.
            if (_cursor.isNull(_cursorIndexOfLoadType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoadType);
            }
            // The stored string goes back through the same converter instance that wrote it,
            // producing the LoadType passed to the constructor.
            _tmpLoadType = __loadTypeConverter.toLoadType(_tmp);
            final int _tmpUserWeight;
            _tmpUserWeight = _cursor.getInt(_cursorIndexOfUserWeight);
            final int _tmpRecommendedPercent;
            _tmpRecommendedPercent = _cursor.getInt(_cursorIndexOfRecommendationPercent);
            final int _tmpRangeRecommendedPercent;
            _tmpRangeRecommendedPercent = _cursor.getInt(_cursorIndexOfRangePercent);
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero value reads as true: 1 gives true, 0 gives false, and a stray 2 would
            // also give true.
            _tmpIsSynced = _tmp_1 != 0;
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The constructor arguments follow the thirteen columns in the same order as the
            // insert binding, with backend_id last as the id.
            _item = new StepEntity(_tmpDayId,_tmpProgramId,_tmpDoctorId,_tmpTimestamp,_tmpWeightLeft,_tmpWeightRight,_tmpLoadType,_tmpUserWeight,_tmpRecommendedPercent,_tmpRangeRecommendedPercent,_tmpIsSynced,_tmpEntityId,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released after the cursor closes, returning it to the pool. The query
          // object must not be used again after this.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Binds the programId argument against the day_id column and returns the matching rows ordered
  // from the oldest timestamp to the newest. The result is an empty list when nothing matches.
  @Override
  public Object getStepsByProgram(final long programId,
      final Continuation<? super List<StepEntity>> $completion) {
    final String _sql = "SELECT * FROM table_steps WHERE day_id = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 is the only argument, matching the count of 1 passed to acquire.
    _statement.bindLong(_argIndex, programId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StepEntity>>() {
      @Override
      @NonNull
      public List<StepEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDayId = CursorUtil.getColumnIndex(_cursor, "day_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndex(_cursor, "program_id");
          final int _cursorIndexOfDoctorId = CursorUtil.getColumnIndex(_cursor, "doctor_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfWeightLeft = CursorUtil.getColumnIndex(_cursor, "weight_left");
          final int _cursorIndexOfWeightRight = CursorUtil.getColumnIndex(_cursor, "weight_right");
          final int _cursorIndexOfLoadType = CursorUtil.getColumnIndex(_cursor, "load_type");
          final int _cursorIndexOfUserWeight = CursorUtil.getColumnIndex(_cursor, "user_weight");
          final int _cursorIndexOfRecommendationPercent = CursorUtil.getColumnIndex(_cursor, "recommendation_percent");
          final int _cursorIndexOfRangePercent = CursorUtil.getColumnIndex(_cursor, "range_percent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndex(_cursor, "is_synced");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "entity_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "backend_id");
          final List<StepEntity> _result = new ArrayList<StepEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StepEntity _item;
            final long _tmpDayId;
            _tmpDayId = _cursor.getLong(_cursorIndexOfDayId);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpDoctorId;
            _tmpDoctorId = _cursor.getLong(_cursorIndexOfDoctorId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpWeightLeft;
            _tmpWeightLeft = _cursor.getFloat(_cursorIndexOfWeightLeft);
            final float _tmpWeightRight;
            _tmpWeightRight = _cursor.getFloat(_cursorIndexOfWeightRight);
            final StepEntity.LoadType _tmpLoadType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoadType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoadType);
            }
            _tmpLoadType = __loadTypeConverter.toLoadType(_tmp);
            final int _tmpUserWeight;
            _tmpUserWeight = _cursor.getInt(_cursorIndexOfUserWeight);
            final int _tmpRecommendedPercent;
            _tmpRecommendedPercent = _cursor.getInt(_cursorIndexOfRecommendationPercent);
            final int _tmpRangeRecommendedPercent;
            _tmpRangeRecommendedPercent = _cursor.getInt(_cursorIndexOfRangePercent);
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new StepEntity(_tmpDayId,_tmpProgramId,_tmpDoctorId,_tmpTimestamp,_tmpWeightLeft,_tmpWeightRight,_tmpLoadType,_tmpUserWeight,_tmpRecommendedPercent,_tmpRangeRecommendedPercent,_tmpIsSynced,_tmpEntityId,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one row by day_id and exact timestamp, and resolves to null when none matches. If
  // several rows share both values, only the first row the cursor returns is used, and with no
  // ORDER BY that choice is left to SQLite.
  @Override
  public Object getStepByProgramAndIndex(final long programId, final long timestamp,
      final Continuation<? super StepEntity> $completion) {
    final String _sql = "SELECT * FROM table_steps WHERE day_id = ? AND timestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programId);
    // Arguments are bound in placeholder order, with the day id at 1 and the timestamp at 2.
    // Swapping them would compare each column with the wrong value.
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StepEntity>() {
      @Override
      @Nullable
      public StepEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDayId = CursorUtil.getColumnIndex(_cursor, "day_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndex(_cursor, "program_id");
          final int _cursorIndexOfDoctorId = CursorUtil.getColumnIndex(_cursor, "doctor_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfWeightLeft = CursorUtil.getColumnIndex(_cursor, "weight_left");
          final int _cursorIndexOfWeightRight = CursorUtil.getColumnIndex(_cursor, "weight_right");
          final int _cursorIndexOfLoadType = CursorUtil.getColumnIndex(_cursor, "load_type");
          final int _cursorIndexOfUserWeight = CursorUtil.getColumnIndex(_cursor, "user_weight");
          final int _cursorIndexOfRecommendationPercent = CursorUtil.getColumnIndex(_cursor, "recommendation_percent");
          final int _cursorIndexOfRangePercent = CursorUtil.getColumnIndex(_cursor, "range_percent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndex(_cursor, "is_synced");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "entity_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "backend_id");
          final StepEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null branch below.
          // Any rows after the first are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpDayId;
            _tmpDayId = _cursor.getLong(_cursorIndexOfDayId);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpDoctorId;
            _tmpDoctorId = _cursor.getLong(_cursorIndexOfDoctorId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpWeightLeft;
            _tmpWeightLeft = _cursor.getFloat(_cursorIndexOfWeightLeft);
            final float _tmpWeightRight;
            _tmpWeightRight = _cursor.getFloat(_cursorIndexOfWeightRight);
            final StepEntity.LoadType _tmpLoadType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoadType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoadType);
            }
            _tmpLoadType = __loadTypeConverter.toLoadType(_tmp);
            final int _tmpUserWeight;
            _tmpUserWeight = _cursor.getInt(_cursorIndexOfUserWeight);
            final int _tmpRecommendedPercent;
            _tmpRecommendedPercent = _cursor.getInt(_cursorIndexOfRecommendationPercent);
            final int _tmpRangeRecommendedPercent;
            _tmpRangeRecommendedPercent = _cursor.getInt(_cursorIndexOfRangePercent);
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new StepEntity(_tmpDayId,_tmpProgramId,_tmpDoctorId,_tmpTimestamp,_tmpWeightLeft,_tmpWeightRight,_tmpLoadType,_tmpUserWeight,_tmpRecommendedPercent,_tmpRangeRecommendedPercent,_tmpIsSynced,_tmpEntityId,_tmpId);
          } else {
            // With no matching row the callable returns null, and Room hands that null to the
            // caller as the suspend result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that does not query until it is collected. It then runs on collection and again
  // each time Room reports a change to table_steps, each time emitting a fresh list of the rows
  // with this program_id, ordered by ascending timestamp.
  @Override
  public Flow<List<StepEntity>> observeStepsByProgram(final long programId) {
    final String _sql = "SELECT * FROM table_steps WHERE program_id = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programId);
    // The table-name array tells Room which table's changes make it rerun the callable. A change
    // to any row of table_steps triggers a new query, even when that row has another program_id.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"table_steps"}, new Callable<List<StepEntity>>() {
      @Override
      @NonNull
      public List<StepEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDayId = CursorUtil.getColumnIndex(_cursor, "day_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndex(_cursor, "program_id");
          final int _cursorIndexOfDoctorId = CursorUtil.getColumnIndex(_cursor, "doctor_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfWeightLeft = CursorUtil.getColumnIndex(_cursor, "weight_left");
          final int _cursorIndexOfWeightRight = CursorUtil.getColumnIndex(_cursor, "weight_right");
          final int _cursorIndexOfLoadType = CursorUtil.getColumnIndex(_cursor, "load_type");
          final int _cursorIndexOfUserWeight = CursorUtil.getColumnIndex(_cursor, "user_weight");
          final int _cursorIndexOfRecommendationPercent = CursorUtil.getColumnIndex(_cursor, "recommendation_percent");
          final int _cursorIndexOfRangePercent = CursorUtil.getColumnIndex(_cursor, "range_percent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndex(_cursor, "is_synced");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "entity_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "backend_id");
          final List<StepEntity> _result = new ArrayList<StepEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StepEntity _item;
            final long _tmpDayId;
            _tmpDayId = _cursor.getLong(_cursorIndexOfDayId);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpDoctorId;
            _tmpDoctorId = _cursor.getLong(_cursorIndexOfDoctorId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpWeightLeft;
            _tmpWeightLeft = _cursor.getFloat(_cursorIndexOfWeightLeft);
            final float _tmpWeightRight;
            _tmpWeightRight = _cursor.getFloat(_cursorIndexOfWeightRight);
            final StepEntity.LoadType _tmpLoadType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoadType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoadType);
            }
            _tmpLoadType = __loadTypeConverter.toLoadType(_tmp);
            final int _tmpUserWeight;
            _tmpUserWeight = _cursor.getInt(_cursorIndexOfUserWeight);
            final int _tmpRecommendedPercent;
            _tmpRecommendedPercent = _cursor.getInt(_cursorIndexOfRecommendationPercent);
            final int _tmpRangeRecommendedPercent;
            _tmpRangeRecommendedPercent = _cursor.getInt(_cursorIndexOfRangePercent);
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new StepEntity(_tmpDayId,_tmpProgramId,_tmpDoctorId,_tmpTimestamp,_tmpWeightLeft,_tmpWeightRight,_tmpLoadType,_tmpUserWeight,_tmpRecommendedPercent,_tmpRangeRecommendedPercent,_tmpIsSynced,_tmpEntityId,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each emission. The bound statement stays alive because
          // every rerun of this callable queries it again.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when the garbage collector finalizes this
      // callable, after the Flow no longer references it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fetches by backend_id, the column filled from the entity's id, and resolves to null when no
  // row has that value.
  @Override
  public Object getStepById(final long id,
      final Continuation<? super StepEntity> $completion) {
    final String _sql = "SELECT * FROM table_steps WHERE backend_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StepEntity>() {
      @Override
      @Nullable
      public StepEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDayId = CursorUtil.getColumnIndex(_cursor, "day_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndex(_cursor, "program_id");
          final int _cursorIndexOfDoctorId = CursorUtil.getColumnIndex(_cursor, "doctor_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfWeightLeft = CursorUtil.getColumnIndex(_cursor, "weight_left");
          final int _cursorIndexOfWeightRight = CursorUtil.getColumnIndex(_cursor, "weight_right");
          final int _cursorIndexOfLoadType = CursorUtil.getColumnIndex(_cursor, "load_type");
          final int _cursorIndexOfUserWeight = CursorUtil.getColumnIndex(_cursor, "user_weight");
          final int _cursorIndexOfRecommendationPercent = CursorUtil.getColumnIndex(_cursor, "recommendation_percent");
          final int _cursorIndexOfRangePercent = CursorUtil.getColumnIndex(_cursor, "range_percent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndex(_cursor, "is_synced");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "entity_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "backend_id");
          final StepEntity _result;
          // When several rows share the backend_id, only the first one the cursor returns is built
          // into a StepEntity.
          if (_cursor.moveToFirst()) {
            final long _tmpDayId;
            _tmpDayId = _cursor.getLong(_cursorIndexOfDayId);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpDoctorId;
            _tmpDoctorId = _cursor.getLong(_cursorIndexOfDoctorId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpWeightLeft;
            _tmpWeightLeft = _cursor.getFloat(_cursorIndexOfWeightLeft);
            final float _tmpWeightRight;
            _tmpWeightRight = _cursor.getFloat(_cursorIndexOfWeightRight);
            final StepEntity.LoadType _tmpLoadType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoadType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoadType);
            }
            _tmpLoadType = __loadTypeConverter.toLoadType(_tmp);
            final int _tmpUserWeight;
            _tmpUserWeight = _cursor.getInt(_cursorIndexOfUserWeight);
            final int _tmpRecommendedPercent;
            _tmpRecommendedPercent = _cursor.getInt(_cursorIndexOfRecommendationPercent);
            final int _tmpRangeRecommendedPercent;
            _tmpRangeRecommendedPercent = _cursor.getInt(_cursorIndexOfRangePercent);
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new StepEntity(_tmpDayId,_tmpProgramId,_tmpDoctorId,_tmpTimestamp,_tmpWeightLeft,_tmpWeightRight,_tmpLoadType,_tmpUserWeight,_tmpRecommendedPercent,_tmpRangeRecommendedPercent,_tmpIsSynced,_tmpEntityId,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Matches on entity_id, the same column that updateStepEntity uses as its key, and resolves to
  // null when there is no match.
  @Override
  public Object getStepByName(final String name,
      final Continuation<? super StepEntity> $completion) {
    final String _sql = "SELECT * FROM table_steps WHERE entity_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL. Because entity_id = NULL is never true in SQL, such a call always
    // resolves to null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StepEntity>() {
      @Override
      @Nullable
      public StepEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDayId = CursorUtil.getColumnIndex(_cursor, "day_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndex(_cursor, "program_id");
          final int _cursorIndexOfDoctorId = CursorUtil.getColumnIndex(_cursor, "doctor_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfWeightLeft = CursorUtil.getColumnIndex(_cursor, "weight_left");
          final int _cursorIndexOfWeightRight = CursorUtil.getColumnIndex(_cursor, "weight_right");
          final int _cursorIndexOfLoadType = CursorUtil.getColumnIndex(_cursor, "load_type");
          final int _cursorIndexOfUserWeight = CursorUtil.getColumnIndex(_cursor, "user_weight");
          final int _cursorIndexOfRecommendationPercent = CursorUtil.getColumnIndex(_cursor, "recommendation_percent");
          final int _cursorIndexOfRangePercent = CursorUtil.getColumnIndex(_cursor, "range_percent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndex(_cursor, "is_synced");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "entity_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "backend_id");
          final StepEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpDayId;
            _tmpDayId = _cursor.getLong(_cursorIndexOfDayId);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpDoctorId;
            _tmpDoctorId = _cursor.getLong(_cursorIndexOfDoctorId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpWeightLeft;
            _tmpWeightLeft = _cursor.getFloat(_cursorIndexOfWeightLeft);
            final float _tmpWeightRight;
            _tmpWeightRight = _cursor.getFloat(_cursorIndexOfWeightRight);
            final StepEntity.LoadType _tmpLoadType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoadType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoadType);
            }
            _tmpLoadType = __loadTypeConverter.toLoadType(_tmp);
            final int _tmpUserWeight;
            _tmpUserWeight = _cursor.getInt(_cursorIndexOfUserWeight);
            final int _tmpRecommendedPercent;
            _tmpRecommendedPercent = _cursor.getInt(_cursorIndexOfRecommendationPercent);
            final int _tmpRangeRecommendedPercent;
            _tmpRangeRecommendedPercent = _cursor.getInt(_cursorIndexOfRangePercent);
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new StepEntity(_tmpDayId,_tmpProgramId,_tmpDoctorId,_tmpTimestamp,_tmpWeightLeft,_tmpWeightRight,_tmpLoadType,_tmpUserWeight,_tmpRecommendedPercent,_tmpRangeRecommendedPercent,_tmpIsSynced,_tmpEntityId,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot form of observeStepsByProgram: the id argument is matched against program_id, and the
  // ordered list is read once instead of being watched.
  @Override
  public Object getStepsByUser(final long id,
      final Continuation<? super List<StepEntity>> $completion) {
    // The same filter and order as observeStepsByProgram. The trailing space does not change what
    // the SQL does.
    final String _sql = "SELECT * FROM table_steps WHERE program_id = ? ORDER BY timestamp ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StepEntity>>() {
      @Override
      @NonNull
      public List<StepEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDayId = CursorUtil.getColumnIndex(_cursor, "day_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndex(_cursor, "program_id");
          final int _cursorIndexOfDoctorId = CursorUtil.getColumnIndex(_cursor, "doctor_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfWeightLeft = CursorUtil.getColumnIndex(_cursor, "weight_left");
          final int _cursorIndexOfWeightRight = CursorUtil.getColumnIndex(_cursor, "weight_right");
          final int _cursorIndexOfLoadType = CursorUtil.getColumnIndex(_cursor, "load_type");
          final int _cursorIndexOfUserWeight = CursorUtil.getColumnIndex(_cursor, "user_weight");
          final int _cursorIndexOfRecommendationPercent = CursorUtil.getColumnIndex(_cursor, "recommendation_percent");
          final int _cursorIndexOfRangePercent = CursorUtil.getColumnIndex(_cursor, "range_percent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndex(_cursor, "is_synced");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "entity_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "backend_id");
          final List<StepEntity> _result = new ArrayList<StepEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StepEntity _item;
            final long _tmpDayId;
            _tmpDayId = _cursor.getLong(_cursorIndexOfDayId);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpDoctorId;
            _tmpDoctorId = _cursor.getLong(_cursorIndexOfDoctorId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpWeightLeft;
            _tmpWeightLeft = _cursor.getFloat(_cursorIndexOfWeightLeft);
            final float _tmpWeightRight;
            _tmpWeightRight = _cursor.getFloat(_cursorIndexOfWeightRight);
            final StepEntity.LoadType _tmpLoadType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoadType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoadType);
            }
            _tmpLoadType = __loadTypeConverter.toLoadType(_tmp);
            final int _tmpUserWeight;
            _tmpUserWeight = _cursor.getInt(_cursorIndexOfUserWeight);
            final int _tmpRecommendedPercent;
            _tmpRecommendedPercent = _cursor.getInt(_cursorIndexOfRecommendationPercent);
            final int _tmpRangeRecommendedPercent;
            _tmpRangeRecommendedPercent = _cursor.getInt(_cursorIndexOfRangePercent);
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new StepEntity(_tmpDayId,_tmpProgramId,_tmpDoctorId,_tmpTimestamp,_tmpWeightLeft,_tmpWeightRight,_tmpLoadType,_tmpUserWeight,_tmpRecommendedPercent,_tmpRangeRecommendedPercent,_tmpIsSynced,_tmpEntityId,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // As in the other reads, the cursor closes first and the pooled query is released
          // afterwards, both inside finally, so they are freed even when building an entity
          // throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}

/*
 * Implements the alarm detail DAO over a Room database. Writes go through an insertion adapter, an
 * update adapter and a shared delete statement, all built once in the constructor. Reads run
 * SELECT queries whose cursor rows readAll turns into AlarmDetail objects. Every suspend method
 * hands a Callable to CoroutinesRoom.execute. Writes wrap their work in begin, set-successful and
 * end so that a throw rolls the transaction back. The alarm type column goes through one
 * AlarmTypeConverter for binding and for reading, so lookups compare the same ints that writes
 * stored.
 */
package com.zalravan.ut_app.utalarm.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravan.ut_app.utalarm.enumclass.AlarmType;
import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail;
import com.zalravan.ut_app.utalarm.room.typeconverter.AlarmTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for alarm_details, at most one row per (alarm_type, alarm_id).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDetailDao_Impl implements AlarmDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlarmDetail> __insertionAdapterOfAlarmDetail;

  private final EntityDeletionOrUpdateAdapter<AlarmDetail> __updateAdapterOfAlarmDetail;

  // The compiled delete is reused across calls. Each acquire must be paired with a release, which
  // deleteByAlarmTypeAndAlarmId does in its outer finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAlarmTypeAndAlarmId;

  private final AlarmTypeConverter __alarmTypeConverter = new AlarmTypeConverter();

  public AlarmDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmDetail = new EntityInsertionAdapter<AlarmDetail>(__db) {
      @Override
      protected String createQuery() {
        // This column order fixes the parameter positions bindAll uses, from 1 for id to 11 for
        // name. nullif turns an id of 0 into NULL, so an entity built with id 0 is not inserted
        // under the literal key 0. OR ABORT makes a constraint violation fail the statement with
        // an exception.
        return "INSERT OR ABORT INTO `alarm_details` (`id`,`alarm_type`,`alarm_id`,`sound_id`,`volume`,`snooze_seconds`,`auto_stop_seconds`,`gradually_increase_volume_seconds`,`earphone_not_connected_behaviour`,`vibrate`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmDetail entity) {
        bindAll(statement, entity);
      }
    };
    this.__updateAdapterOfAlarmDetail = new EntityDeletionOrUpdateAdapter<AlarmDetail>(__db) {
      @Override
      protected String createQuery() {
        // The SET list shares bindAll's positions 1 to 11, and the WHERE id takes position 12, so
        // the row is matched by the entity's own id. An id that matches no row updates nothing.
        return "UPDATE OR ABORT `alarm_details` SET `id` = ?,`alarm_type` = ?,`alarm_id` = ?,`sound_id` = ?,`volume` = ?,`snooze_seconds` = ?,`auto_stop_seconds` = ?,`gradually_increase_volume_seconds` = ?,`earphone_not_connected_behaviour` = ?,`vibrate` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmDetail entity) {
        bindAll(statement, entity);
        // The same id is bound again for the WHERE clause, so position 1 only rewrites id to the
        // value it already has.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByAlarmTypeAndAlarmId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM alarm_details WHERE alarm_type = ? AND alarm_id = ?";
      }
    };
  }

  // Binds the 11 columns that insert and update share, in the order both SQL strings list them.
  // The vibrate boolean is stored as 1 or 0, and readAll reads any non-zero value back as true.
  private void bindAll(SupportSQLiteStatement statement, AlarmDetail entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, __alarmTypeConverter.toInt(entity.getAlarmType()));
    statement.bindLong(3, entity.getAlarmId());
    statement.bindLong(4, entity.getSoundId());
    statement.bindLong(5, entity.getVolume());
    statement.bindLong(6, entity.getSnoozeSeconds());
    statement.bindLong(7, entity.getAutoStopSeconds());
    statement.bindLong(8, entity.getGraduallyIncreaseVolumeSeconds());
    statement.bindLong(9, entity.getEarphoneNotConnectedBehaviour());
    statement.bindLong(10, entity.getVibrate() ? 1 : 0);
    statement.bindString(11, entity.getName());
  }

  @Override
  public Object insert(final AlarmDetail alarmDetail, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the rowid of the inserted row, so an entity passed in with id
          // 0 gets back the key the table assigned.
          long _result = __insertionAdapterOfAlarmDetail.insertAndReturnId(alarmDetail);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<AlarmDetail>> $completion) {
    // This query has no arguments, so it is acquired with zero bind slots. The finally below
    // closes the cursor and releases the statement even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarm_details", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<AlarmDetail>>() {
      @Override
      public List<AlarmDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByAlarmTypeAndAlarmId(final AlarmType alarmType, final long alarmId,
      Continuation<? super AlarmDetail> $completion) {
    // The query has two slots: the alarm type as its converted int, then the alarm id. Both are
    // bound here, before the Callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarm_details WHERE alarm_type = ? AND alarm_id = ?", 2);
    _statement.bindLong(1, __alarmTypeConverter.toInt(alarmType));
    _statement.bindLong(2, alarmId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<AlarmDetail>() {
      @Override
      public AlarmDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AlarmDetail> _rows = readAll(_cursor);
          // An empty result yields null. If several rows matched, only the first one the cursor
          // returned comes back.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByAlarmTypeAndAlarmId(final AlarmType alarmType, final long alarmId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound inside the Callable, so it is held only while this
        // delete runs. The outer finally returns it even if the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAlarmTypeAndAlarmId.acquire();
        _stmt.bindLong(1, __alarmTypeConverter.toInt(alarmType));
        _stmt.bindLong(2, alarmId);
        try {
          __db.beginTransaction();
          try {
            // Deleting zero rows is not an error, and the method completes normally either way.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByAlarmTypeAndAlarmId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final AlarmDetail alarmDetail, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the update for this one entity. Its row count is not used, so updating an
          // id that no longer exists completes silently.
          __updateAdapterOfAlarmDetail.handle(alarmDetail);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Maps every cursor row to an AlarmDetail, looking each column up by name once before the loop.
  // Because of this, the column order of SELECT * does not matter, but a missing column throws.
  // The list is presized from getCount, and an empty cursor gives an empty list, never null.
  private List<AlarmDetail> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_type");
    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
    final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_id");
    final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
    final int _cursorIndexOfSnoozeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze_seconds");
    final int _cursorIndexOfAutoStopSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_stop_seconds");
    final int _cursorIndexOfGraduallyIncreaseVolumeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "gradually_increase_volume_seconds");
    final int _cursorIndexOfEarphoneNotConnectedBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "earphone_not_connected_behaviour");
    final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final List<AlarmDetail> _result = new ArrayList<AlarmDetail>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(new AlarmDetail(_cursor.getLong(_cursorIndexOfId),
          __alarmTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfAlarmType)),
          _cursor.getLong(_cursorIndexOfAlarmId),
          _cursor.getLong(_cursorIndexOfSoundId),
          _cursor.getInt(_cursorIndexOfVolume),
          _cursor.getInt(_cursorIndexOfSnoozeSeconds),
          _cursor.getInt(_cursorIndexOfAutoStopSeconds),
          _cursor.getInt(_cursorIndexOfGraduallyIncreaseVolumeSeconds),
          _cursor.getInt(_cursorIndexOfEarphoneNotConnectedBehaviour),
          _cursor.getInt(_cursorIndexOfVibrate) != 0,
          _cursor.getString(_cursorIndexOfName)));
    }
    return _result;
  }

  // Lists no extra converter classes, because this DAO builds its own AlarmTypeConverter as a
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores normal alarms. insert adds a full row, and three write methods change rows by id: one
 * deletes, one toggles enabled, and one rewrites hour, minute, weekday flags and enabled together.
 * Two reads return one alarm by id or all of them. Each by-id write acquires its shared statement,
 * binds it and hands it to executeUpdate, which runs it in a transaction and gives it back. uuid
 * and created_at are set on insert, and no update here changes them.
 */
package com.zalravan.ut_app.utalarm.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for normal_alarms; booleans are stored as 0/1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NormalAlarmDao_Impl implements NormalAlarmDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NormalAlarm> __insertionAdapterOfNormalAlarm;

  // Each shared statement is compiled once and lent out by acquire, and executeUpdate gives it
  // back in its finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnabledById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEditableItemsById;

  public NormalAlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNormalAlarm = new EntityInsertionAdapter<NormalAlarm>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new alarm built with id 0 is not stored under
        // key 0. OR ABORT throws on a constraint violation.
        return "INSERT OR ABORT INTO `normal_alarms` (`id`,`uuid`,`hour_of_day`,`minute`,`weekday_flags`,`enabled`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NormalAlarm entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUuid());
        statement.bindLong(3, entity.getHourOfDay());
        statement.bindLong(4, entity.getMinute());
        statement.bindLong(5, entity.getWeekdayFlags());
        // enabled is stored as 1 or 0, and readAll reads any non-zero value back as true.
        statement.bindLong(6, entity.getEnabled() ? 1 : 0);
        statement.bindLong(7, entity.getCreatedAt());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM normal_alarms WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateEnabledById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE normal_alarms SET enabled = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateEditableItemsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE normal_alarms SET hour_of_day = ? , minute = ? , weekday_flags = ? , enabled = ? WHERE id = ?";
      }
    };
  }

  @Override
  public Object insert(final NormalAlarm normalAlarm, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The result is the rowid of the inserted row.
          long _result = __insertionAdapterOfNormalAlarm.insertAndReturnId(normalAlarm);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id, Continuation<? super NormalAlarm> $completion) {
    // The id is bound before the Callable runs, and the statement is released only after the
    // cursor closes.
    final String _sql = "SELECT * FROM normal_alarms WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NormalAlarm>() {
      @Override
      public NormalAlarm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<NormalAlarm> _rows = readAll(_cursor);
          // The result is null when no alarm has this id.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // Deleting an id with no row changes nothing and still completes normally.
        _stmt.bindLong(1, id);
        return executeUpdate(__preparedStmtOfDeleteById, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object updateEnabledById(final boolean enabled, final long id,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnabledById.acquire();
        // The positions follow the SQL: the enabled flag first, then the id of the WHERE clause.
        _stmt.bindLong(1, enabled ? 1 : 0);
        _stmt.bindLong(2, id);
        return executeUpdate(__preparedStmtOfUpdateEnabledById, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object updateEditableItemsById(final int hourOfDay, final int minute,
      final int weekdayFlags, final boolean enabled, final long id,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All four editable columns are overwritten at once, so a caller changing only one must
        // pass the current values of the others. Positions 1 to 4 fill the SET list, and position
        // 5 is the id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEditableItemsById.acquire();
        _stmt.bindLong(1, hourOfDay);
        _stmt.bindLong(2, minute);
        _stmt.bindLong(3, weekdayFlags);
        _stmt.bindLong(4, enabled ? 1 : 0);
        _stmt.bindLong(5, id);
        return executeUpdate(__preparedStmtOfUpdateEditableItemsById, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<NormalAlarm>> $completion) {
    final String _sql = "SELECT * FROM normal_alarms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NormalAlarm>>() {
      @Override
      public List<NormalAlarm> call() throws Exception {
        // The finally closes the cursor and releases the statement even if mapping throws.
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

  // Shared tail of the by-id writes. It runs the already bound statement in a transaction, rolls
  // back if it throws, and in every case returns the statement to the given SharedSQLiteStatement.
  // The caller must therefore pass the same object it acquired the statement from.
  private Unit executeUpdate(final SharedSQLiteStatement _shared, final SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    } finally {
      _shared.release(_stmt);
    }
  }

  // Looks each column up by name once, then builds one NormalAlarm per row. weekday_flags is
  // carried as the raw int, and an empty cursor yields an empty list.
  private static List<NormalAlarm> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
    final int _cursorIndexOfHourOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_of_day");
    final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
    final int _cursorIndexOfWeekdayFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "weekday_flags");
    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final List<NormalAlarm> _result = new ArrayList<NormalAlarm>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(new NormalAlarm(_cursor.getLong(_cursorIndexOfId),
          _cursor.getString(_cursorIndexOfUuid),
          _cursor.getInt(_cursorIndexOfHourOfDay),
          _cursor.getInt(_cursorIndexOfMinute),
          _cursor.getInt(_cursorIndexOfWeekdayFlags),
          _cursor.getInt(_cursorIndexOfEnabled) != 0,
          _cursor.getLong(_cursorIndexOfCreatedAt)));
    }
    return _result;
  }

  // No extra converter classes are needed, because every column is a number, a string or a 0/1
  // flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

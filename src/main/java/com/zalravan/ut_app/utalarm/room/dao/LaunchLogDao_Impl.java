/*
 * Keeps per-build launch records. insert adds a row, and update rewrites the launch count and last
 * launch time of the row with a given build number. The reads return one build's row, all rows, or
 * the sum of the launch counts. Writes run inside a transaction through CoroutinesRoom.execute,
 * while reads run outside one with a cancellation signal. The insert adapter and the update
 * statement are built once and reused, and readAll maps the rows for both row-returning queries.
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

import com.zalravan.ut_app.utalarm.room.entity.LaunchLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for launch_logs, one row per build number.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LaunchLogDao_Impl implements LaunchLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LaunchLog> __insertionAdapterOfLaunchLog;

  // This shared UPDATE is lent out by acquire and must be given back by release, which update does
  // in its outer finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public LaunchLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaunchLog = new EntityInsertionAdapter<LaunchLog>(__db) {
      @Override
      protected String createQuery() {
        // nullif maps an id of 0 to NULL, so a fresh LaunchLog with id 0 is not stored under key
        // 0. OR ABORT fails the insert with an exception on a constraint violation.
        return "INSERT OR ABORT INTO `launch_logs` (`id`,`build_number`,`launch_count`,`first_launched_at`,`last_launched_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LaunchLog entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBuildNumber());
        statement.bindLong(3, entity.getLaunchCount());
        statement.bindLong(4, entity.getFirstLaunchedAt());
        statement.bindLong(5, entity.getLastLaunchedAt());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row is matched by build_number rather than id, and first_launched_at is left
        // untouched. Both values are set to what the caller supplies, so counting a launch means
        // reading the row and passing count plus one; for example, a stored 4 becomes 5.
        return "UPDATE launch_logs SET launch_count = ? , last_launched_at = ? WHERE build_number = ?";
      }
    };
  }

  @Override
  public Object insert(final LaunchLog launchLog, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the inserted row.
          long _result = __insertionAdapterOfLaunchLog.insertAndReturnId(launchLog);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLaunchLogByBuildNumber(final int buildNumber,
      Continuation<? super LaunchLog> $completion) {
    final String _sql = "SELECT * FROM launch_logs WHERE build_number = ?";
    // There is one bind slot, for the build number. The statement is released in the finally
    // inside call, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, buildNumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LaunchLog>() {
      @Override
      public LaunchLog call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LaunchLog> _rows = readAll(_cursor);
          // The result is null when no row has this build number. If several rows match, the first
          // one the cursor returned is used.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final int buildNumber, final int launchCount, final long lastLaunchedAt,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // The binding order follows the SQL: launch_count, then last_launched_at, then the
        // build_number of the WHERE clause.
        _stmt.bindLong(1, launchCount);
        _stmt.bindLong(2, lastLaunchedAt);
        _stmt.bindLong(3, buildNumber);
        try {
          __db.beginTransaction();
          try {
            // If no row has this build number, nothing changes and no error is raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getTotalLaunchCount(Continuation<? super Integer> $completion) {
    // The aggregate returns a single row, so column 0 is read directly rather than through
    // readAll. For example, rows with counts 3 and 5 give 8.
    final String _sql = "SELECT SUM(launch_count) FROM launch_logs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SUM over no rows is NULL, which comes back as null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return _cursor.getInt(0);
          }
          return null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<LaunchLog>> $completion) {
    final String _sql = "SELECT * FROM launch_logs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LaunchLog>>() {
      @Override
      public List<LaunchLog> call() throws Exception {
        // The finally closes the cursor and releases the statement whether or not mapping
        // succeeds.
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

  // Resolves each column index by name once, then builds one LaunchLog per row. An empty cursor
  // gives an empty list.
  private static List<LaunchLog> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfBuildNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "build_number");
    final int _cursorIndexOfLaunchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_count");
    final int _cursorIndexOfFirstLaunchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "first_launched_at");
    final int _cursorIndexOfLastLaunchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_launched_at");
    final List<LaunchLog> _result = new ArrayList<LaunchLog>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(new LaunchLog(_cursor.getLong(_cursorIndexOfId),
          _cursor.getInt(_cursorIndexOfBuildNumber),
          _cursor.getInt(_cursorIndexOfLaunchCount),
          _cursor.getLong(_cursorIndexOfFirstLaunchedAt),
          _cursor.getLong(_cursorIndexOfLastLaunchedAt)));
    }
    return _result;
  }

  // No extra converter classes are needed, because every column here is a plain number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

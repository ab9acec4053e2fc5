/*
 * Records alarm registrations and their status. insert adds a row, and updateStatus changes one
 * row's status by id. Four reads filter by id, by status, or by alarm type (optionally with alarm
 * id) together with a list of statuses. Alarm type and status are converted to ints with one
 * converter each, both for binding and for reading, so filters compare the same ints that inserts
 * stored. Every read ends in queryAll, which runs the query, maps the rows, then closes the cursor
 * and releases the statement; the list queries reach it through executeList.
 */
package com.zalravan.ut_app.utalarm.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravan.ut_app.utalarm.enumclass.AlarmType;
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus;
import com.zalravan.ut_app.utalarm.room.entity.Registration;
import com.zalravan.ut_app.utalarm.room.typeconverter.AlarmTypeConverter;
import com.zalravan.ut_app.utalarm.room.typeconverter.RegistrationStatusConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for registrations, with alarm type and status stored as ints.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegistrationDao_Impl implements RegistrationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Registration> __insertionAdapterOfRegistration;

  // This shared UPDATE is lent out by acquire and returned in the outer finally of updateStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // One instance of each converter is shared by the insert adapter, the parameter binding and
  // queryAll.
  private final AlarmTypeConverter __alarmTypeConverter = new AlarmTypeConverter();

  private final RegistrationStatusConverter __registrationStatusConverter = new RegistrationStatusConverter();

  public RegistrationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegistration = new EntityInsertionAdapter<Registration>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new Registration with id 0 is not stored under
        // key 0. The column order sets bind positions 1 to 6 below.
        return "INSERT OR ABORT INTO `registrations` (`id`,`alarm_id`,`alarm_type`,`status`,`unix_time`,`snooze_count`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Registration entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAlarmId());
        statement.bindLong(3, __alarmTypeConverter.toInt(entity.getAlarmType()));
        statement.bindLong(4, __registrationStatusConverter.toInt(entity.getStatus()));
        statement.bindLong(5, entity.getUnixTime());
        statement.bindLong(6, entity.getSnoozeCount());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only status changes here, so alarm, time and snooze_count keep their inserted values.
        return "UPDATE registrations SET status = ? WHERE id = ?";
      }
    };
  }

  @Override
  public Object insert(final Registration registration, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the inserted row.
          long _result = __insertionAdapterOfRegistration.insertAndReturnId(registration);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRegistrationById(final long id, Continuation<? super Registration> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM registrations WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Registration>() {
      @Override
      public Registration call() throws Exception {
        // queryAll releases the statement itself, so no cleanup is needed here. The result is null
        // if no row has this id.
        final List<Registration> _rows = queryAll(_statement);
        return _rows.isEmpty() ? null : _rows.get(0);
      }
    }, $completion);
  }

  @Override
  public Object updateStatus(final long id, final RegistrationStatus status,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        // The status goes in as its converted int, then the id for the WHERE clause. An id with no
        // row leaves the table unchanged.
        _stmt.bindLong(1, __registrationStatusConverter.toInt(status));
        _stmt.bindLong(2, id);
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
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRegistrationsByAlarmTypeAndStatuses(final AlarmType alarmType,
      final List<? extends RegistrationStatus> statuses,
      Continuation<? super List<Registration>> $completion) {
    // The placeholder count equals the list size, with the alarm type taking the first slot. For
    // example, two statuses give IN (?,?) and three bind slots in total.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM registrations WHERE alarm_type = ? AND status IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + _inputSize);
    _statement.bindLong(1, __alarmTypeConverter.toInt(alarmType));
    // The statuses fill slots from 2 onward, in list order. A duplicate status simply binds the
    // same int twice.
    int _argIndex = 2;
    for (RegistrationStatus _item : statuses) {
      _statement.bindLong(_argIndex, __registrationStatusConverter.toInt(_item));
      _argIndex++;
    }
    return executeList(_statement, $completion);
  }

  @Override
  public Object getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(final long alarmId,
      final AlarmType alarmType, final List<? extends RegistrationStatus> statuses,
      Continuation<? super List<Registration>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This query has the same shape with one more fixed slot. alarm_id takes slot 1, alarm type
    // slot 2, and the statuses start at 3, so two statuses need 4 slots.
    _stringBuilder.append("SELECT * FROM registrations WHERE alarm_id = ? AND alarm_type = ? AND status IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 2 + _inputSize);
    _statement.bindLong(1, alarmId);
    _statement.bindLong(2, __alarmTypeConverter.toInt(alarmType));
    int _argIndex = 3;
    for (RegistrationStatus _item : statuses) {
      _statement.bindLong(_argIndex, __registrationStatusConverter.toInt(_item));
      _argIndex++;
    }
    return executeList(_statement, $completion);
  }

  @Override
  public Object getRegistrationsByStatus(final RegistrationStatus status,
      Continuation<? super List<Registration>> $completion) {
    // Filters on a single status with a fixed one-slot query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM registrations WHERE status = ?", 1);
    _statement.bindLong(1, __registrationStatusConverter.toInt(status));
    return executeList(_statement, $completion);
  }

  // Schedules queryAll for an already bound statement as a non-transactional read with a
  // cancellation signal. When nothing matches, the list is empty, not null.
  private Object executeList(final RoomSQLiteQuery _statement,
      Continuation<? super List<Registration>> $completion) {
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Registration>>() {
      @Override
      public List<Registration> call() throws Exception {
        return queryAll(_statement);
      }
    }, $completion);
  }

  // Runs the query, resolves each column index by name once, and converts alarm_type and status
  // back to enums for every row. The finally closes the cursor and releases the statement, so the
  // statement must not be used again after this call.
  private List<Registration> queryAll(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
      final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_time");
      final int _cursorIndexOfSnoozeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze_count");
      final List<Registration> _result = new ArrayList<Registration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new Registration(_cursor.getLong(_cursorIndexOfId),
            _cursor.getLong(_cursorIndexOfAlarmId),
            __alarmTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfAlarmType)),
            __registrationStatusConverter.fromInt(_cursor.getInt(_cursorIndexOfStatus)),
            _cursor.getLong(_cursorIndexOfUnixTime),
            _cursor.getInt(_cursorIndexOfSnoozeCount)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no extra converter classes, because the two converters are held as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

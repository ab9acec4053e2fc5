/*
 * Stores and reads term_events rows through Room from coroutines. The insert method binds a
 * TermEvent into a prepared INSERT inside a write transaction and returns the new row id. The
 * query method binds type, version and action as integers and maps each result row back into a
 * TermEvent. Both enum fields pass through the same two converter instances in both directions, so
 * any integer that toInt writes must be one that fromInt accepts on the way back. The class keeps
 * no state beyond the database handle, the insertion adapter built once in the constructor, and
 * the two converters.
 */
package com.zalravan.ut_app.utalarm.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravan.ut_app.utalarm.enumclass.TermAction;
import com.zalravan.ut_app.utalarm.enumclass.TermType;
import com.zalravan.ut_app.utalarm.room.entity.TermEvent;
import com.zalravan.ut_app.utalarm.room.typeconverter.TermActionConverter;
import com.zalravan.ut_app.utalarm.room.typeconverter.TermTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TermEventDao_Impl implements TermEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TermEvent> __insertionAdapterOfTermEvent;

  private final TermTypeConverter __termTypeConverter = new TermTypeConverter();

  private final TermActionConverter __termActionConverter = new TermActionConverter();

  public TermEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTermEvent = new EntityInsertionAdapter<TermEvent>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so a new TermEvent with id 0 is inserted
        // with a NULL id while any other id is inserted as given. INSERT OR ABORT makes a
        // constraint conflict fail the statement instead of replacing a row.
        return "INSERT OR ABORT INTO `term_events` (`id`,`type`,`version`,`action`,`actioned_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TermEvent entity) {
        // Placeholders are 1-based and must follow the column order of the INSERT above; the enum
        // fields are stored as whatever integers their converters return.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, __termTypeConverter.toInt(entity.getType()));
        statement.bindLong(3, entity.getVersion());
        statement.bindLong(4, __termActionConverter.toInt(entity.getAction()));
        statement.bindLong(5, entity.getActionedAt());
      }
    };
  }

  @Override
  public Object insert(final TermEvent termEvent, Continuation<? super Long> $completion) {
    // The true argument marks this work as transactional for Room's coroutine execution. The body
    // still opens its own transaction, so the row is committed only when setTransactionSuccessful
    // runs before endTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
          // finally block rolls the transaction back, so the exception reaches the caller with
          // nothing written.
          long _result = __insertionAdapterOfTermEvent.insertAndReturnId(termEvent);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTermEventsByTypeAndVersionAndAction(final TermType type, final int version,
      final TermAction action, Continuation<? super List<TermEvent>> $completion) {
    // All three filters must match exactly; an empty list, not null, comes back when nothing
    // matches. Newest first, so the first element is the latest event.
    final String _sql = "SELECT * from term_events WHERE type = ? AND version = ? AND `action` = ? ORDER BY actioned_at DESC";
    // The pooled statement is sized for three arguments and must be released after use, which the
    // finally block below does even on failure.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments follow the order of the ? marks: type, then version, then action. The enums are
    // converted exactly as on insert, so a stored row matches only when all three integers are
    // equal.
    _statement.bindLong(_argIndex, __termTypeConverter.toInt(type));
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    _argIndex = 3;
    _statement.bindLong(_argIndex, __termActionConverter.toInt(action));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read outside a transaction; the cancellation signal ties the
    // running query to the calling coroutine so that cancellation can stop it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TermEvent>>() {
      @Override
      public List<TermEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop; a missing column throws
          // here instead of letting a wrong field be read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfActionedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "actioned_at");
          // The list is presized to the row count, so zero rows give an empty list and never null.
          final List<TermEvent> _result = new ArrayList<TermEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TermEvent _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final TermType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // The stored integer is turned back into a TermType by the same converter instance
            // that wrote it.
            _tmpType = __termTypeConverter.fromInt(_tmp);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final TermAction _tmpAction;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAction);
            _tmpAction = __termActionConverter.fromInt(_tmp_1);
            final long _tmpActionedAt;
            _tmpActionedAt = _cursor.getLong(_cursorIndexOfActionedAt);
            // Arguments must match the TermEvent constructor's order: id, type, version, action,
            // actioned_at.
            _item = new TermEvent(_tmpId,_tmpType,_tmpVersion,_tmpAction,_tmpActionedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement run even if mapping a row throws, which
          // returns the statement to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list: no converters have to be supplied from outside, because both are
  // created as fields here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Writes and reads user_feedback_logs rows through Room from coroutines. The insert method binds a
 * UserFeedbackLog into a prepared INSERT inside a write transaction and returns the new row id.
 * The range query returns each log sent at or after a given time as a UserFeedbackLog. The
 * category travels as an integer through one shared converter, toInt on the way in and fromInt on
 * the way out. The user feedback id is the only nullable column and stays NULL in both directions.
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

import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory;
import com.zalravan.ut_app.utalarm.room.entity.UserFeedbackLog;
import com.zalravan.ut_app.utalarm.room.typeconverter.FeedbackCategoryConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserFeedbackLogDao_Impl implements UserFeedbackLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserFeedbackLog> __insertionAdapterOfUserFeedbackLog;

  private final FeedbackCategoryConverter __feedbackCategoryConverter = new FeedbackCategoryConverter();

  public UserFeedbackLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserFeedbackLog = new EntityInsertionAdapter<UserFeedbackLog>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL for an id of 0, so an unsaved log with id 0 is inserted with a
        // NULL id. INSERT OR ABORT fails the statement on a constraint conflict instead of
        // replacing a row.
        return "INSERT OR ABORT INTO `user_feedback_logs` (`id`,`user_feedback_id`,`category`,`sent_at`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, UserFeedbackLog entity) {
        statement.bindLong(1, entity.getId());
        // A null feedback id is bound as SQL NULL instead of being passed to bindString, and the
        // read path below turns that NULL back into null.
        if (entity.getUserFeedbackId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserFeedbackId());
        }
        // Indexes 1 to 4 must follow the column list of the INSERT; the category is stored as the
        // converter's integer.
        statement.bindLong(3, __feedbackCategoryConverter.toInt(entity.getCategory()));
        statement.bindLong(4, entity.getSentAt());
      }
    };
  }

  @Override
  public Object insert(final UserFeedbackLog userFeedbackLog,
      Continuation<? super Long> $completion) {
    // The true argument marks the work as transactional for Room's coroutine execution, and the
    // explicit transaction below commits only after setTransactionSuccessful.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If insertAndReturnId throws, the transaction is never marked successful, and
          // endTransaction in finally rolls it back.
          long _result = __insertionAdapterOfUserFeedbackLog.insertAndReturnId(userFeedbackLog);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserFeedbackLogsBySentAtRange(final long sentAt,
      Continuation<? super List<UserFeedbackLog>> $completion) {
    // The bound is inclusive, and the newest log comes first.
    final String _sql = "SELECT * from user_feedback_logs WHERE sent_at >= ? ORDER BY sent_at DESC";
    // The pooled statement is sized for the single argument and is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a plain long, for example sentAt 1000 returns rows sent at 1500 and 1000 in that
    // order and leaves out one sent at 999.
    _statement.bindLong(_argIndex, sentAt);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs outside a transaction, and the cancellation signal lets a cancelled coroutine
    // stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserFeedbackLog>>() {
      @Override
      public List<UserFeedbackLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name once, before the loop; if one is missing the query fails
          // here instead of reading a wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserFeedbackId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_feedback_id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_at");
          // The list is presized to the row count, so no matching rows yield an empty list and
          // never null.
          final List<UserFeedbackLog> _result = new ArrayList<UserFeedbackLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserFeedbackLog _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserFeedbackId;
            // The explicit NULL check keeps a missing feedback id as a null field, the same way
            // the insert stored it.
            if (_cursor.isNull(_cursorIndexOfUserFeedbackId)) {
              _tmpUserFeedbackId = null;
            } else {
              _tmpUserFeedbackId = _cursor.getString(_cursorIndexOfUserFeedbackId);
            }
            final FeedbackCategory _tmpCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategory);
            // The same converter instance that wrote the category turns the integer back into a
            // FeedbackCategory.
            _tmpCategory = __feedbackCategoryConverter.fromInt(_tmp);
            final long _tmpSentAt;
            _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            // Arguments must match the UserFeedbackLog constructor's order: id, user feedback id,
            // category, sent_at.
            _item = new UserFeedbackLog(_tmpId,_tmpUserFeedbackId,_tmpCategory,_tmpSentAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, since the one converter this class uses is created as its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

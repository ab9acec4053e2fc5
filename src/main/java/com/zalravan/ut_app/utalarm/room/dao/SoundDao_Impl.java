/*
 * Stores Sound rows in the sounds table and reads them back as Sound objects, running every call
 * through CoroutinesRoom so callers suspend instead of blocking. Inserts go through one insertion
 * adapter inside a transaction. The two single-row lookups bind their key and share queryFirst,
 * while getAll runs its own query, and every read builds its objects with readAll. The sound type
 * crosses the table as an int through one converter instance, toInt on write and fromInt on read,
 * so both directions rely on the same mapping.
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

import com.zalravan.ut_app.utalarm.room.entity.Sound;
import com.zalravan.ut_app.utalarm.room.typeconverter.SoundTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for sounds, with the sound type stored as an int.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SoundDao_Impl implements SoundDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Sound> __insertionAdapterOfSound;

  private final SoundTypeConverter __soundTypeConverter = new SoundTypeConverter();

  public SoundDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSound = new EntityInsertionAdapter<Sound>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0, the default of a new Sound, into NULL so SQLite picks a
        // new id; any other id, say 7, is stored as given. OR ABORT makes an insert that breaks
        // the unique content index, or reuses an existing id, fail with an exception instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `sounds` (`id`,`type`,`name`,`content`,`created_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Sound entity) {
        // Placeholders are numbered from 1 in the column order of the query above, so adding a
        // column means changing both.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, __soundTypeConverter.toInt(entity.getType()));
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getContent());
        statement.bindLong(5, entity.getCreatedAt());
      }
    };
  }

  @Override
  public Object insert(final Sound sound, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert aborts, the exception skips setTransactionSuccessful and endTransaction
          // rolls the transaction back; on success the result is the stored row's id, such as the
          // one SQLite chose for an id of 0.
          long _result = __insertionAdapterOfSound.insertAndReturnId(sound);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id, Continuation<? super Sound> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sounds WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // id is the primary key, so at most one row matches.
    return queryFirst(_statement, $completion);
  }

  @Override
  public Object getByContent(final String content, Continuation<? super Sound> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sounds WHERE content = ?", 1);
    // content has a unique index, so at most one row matches.
    _statement.bindString(1, content);
    return queryFirst(_statement, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<Sound>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sounds", 0);
    // An empty table gives an empty list, not null.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Sound>>() {
      @Override
      public List<Sound> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
          // The statement comes from RoomSQLiteQuery's pool and goes back to it after the cursor
          // closes, even when reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the query outside a transaction, cancellable through its signal, and returns the first
  // row as a Sound or null when none match; it takes over the statement and releases it when done.
  private Object queryFirst(final RoomSQLiteQuery _statement, Continuation<? super Sound> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Sound>() {
      @Override
      public Sound call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Sound> _rows = readAll(_cursor);
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private List<Sound> readAll(final Cursor _cursor) {
    // Column indices are looked up by name once before the loop; a result lacking any of these
    // columns throws here.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final List<Sound> _result = new ArrayList<Sound>(_cursor.getCount());
    // The cursor starts before the first row, so each row is read once and an empty cursor leaves
    // the list empty.
    while(_cursor.moveToNext()) {
      _result.add(new Sound(_cursor.getLong(_cursorIndexOfId),
          __soundTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfType)),
          _cursor.getString(_cursorIndexOfName),
          _cursor.getString(_cursorIndexOfContent),
          _cursor.getLong(_cursorIndexOfCreatedAt)));
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

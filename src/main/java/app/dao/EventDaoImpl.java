/*
 * Room-backed implementation of EventDao for events_table. Inserts go through insertionAdapter,
 * which EventInsertTask drives inside its own transaction. clearEvents runs one shared DELETE
 * statement inside a transaction. getEvents maps each row of a plain SELECT into an Event. Both
 * query methods call the database's main-thread assertion before touching the database.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import news.model.Event;

import java.util.ArrayList;
import java.util.List;

public final class EventDaoImpl extends EventDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Event> insertionAdapter;

  public final SharedSQLiteStatement clearStatement;

  public EventDaoImpl(final RoomDatabase database) {
    super(0);
    this.database = database;
    // Because of INSERT OR IGNORE, a row that breaks a key or unique constraint is skipped rather
    // than aborting the whole batch.
    this.insertionAdapter = new EntityInsertionAdapter<Event>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `events_table` (`language`,`url`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event value) {
        // Placeholders are 1-based and follow the column order in createQuery: language is 1 and
        // url is 2. Null fields are bound as SQL NULL rather than passed to bindString.
        if (value.getLanguage() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLanguage());
        }
        if (value.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUrl());
        }
      }
    };
    // SharedSQLiteStatement reuses one compiled statement, so each acquire must be paired with a
    // release, as the finally block in clearEvents does.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events_table";
        return _query;
      }
    };
  }

  @Override
  public void clearEvents() {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If executeUpdateDelete throws, this line is skipped, so endTransaction rolls the delete
      // back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public List<Event> getEvents() {
    final String _query = "SELECT * from events_table";
    // The second argument is 0 because the query has no placeholders.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_query, 0);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here.
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event _item;
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item = new Event(_tmpLanguage,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping a row throws.
      _cursor.close();
      _stmt.release();
    }
  }
}

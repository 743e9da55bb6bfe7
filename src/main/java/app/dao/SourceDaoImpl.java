/*
 * Stores and queries news sources in source_table through Room. The constructor prepares one
 * insertion adapter and four reusable shared statements. Each write method acquires its statement,
 * binds arguments in placeholder order, runs it in its own transaction and releases it in finally.
 * Reads either run at once and return lists, or return LiveData that runs the query again each
 * time source_table changes. Each row becomes a Source built with the no-argument constructor and
 * filled through setters; the hasFeeds and featured flags are stored as 0 or 1.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import news.model.Source;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SourceDaoImpl extends SourceDao {
  /**
   * SourceInsertTask and SourceInsertAllTask also use this field to open their transactions.
   */
  public final RoomDatabase database;

  /**
   * Used only by the insert tasks; none of this class's own methods insert rows.
   */
  public final EntityInsertionAdapter<Source> insertionAdapter;

  /**
   * Each shared statement is cached. acquire returns it and release hands it back for the next
   * call, which is why every write method releases in finally.
   */
  public final SharedSQLiteStatement updateFeaturedStatement;

  public final SharedSQLiteStatement updateInfoStatement;

  public final SharedSQLiteStatement deleteByIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public SourceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Source>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a uniqueness constraint is skipped without error and
        // the stored row is left as it was. Changing an existing source therefore goes through
        // updateSourceInfo or updateFeatured, not a second insert.
        return "INSERT OR IGNORE INTO `source_table` (`local_source_id`,`name`,`link`,`hasFeeds`,`featured`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Source entity) {
        // Positions 1 to 5 follow the column list in createQuery. Null strings use bindNull
        // because bindString does not accept null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLink() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLink());
        }
        // Both flags are stored as 1 or 0; observeFeatured and getFeatured match only the literal
        // 1.
        final int _tmp = entity.getHasFeeds() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.getFeatured() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    this.updateFeaturedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE source_table SET featured=? WHERE local_source_id=?";
        return _query;
      }
    };
    this.updateInfoStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // One statement rewrites name, hasFeeds and link together; featured is not among them.
        final String _query = "UPDATE source_table SET name=? ,hasFeeds=? ,link=? WHERE local_source_id=?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM source_table WHERE local_source_id=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM source_table";
        return _query;
      }
    };
  }

  /**
   * Runs synchronously and returns every source in no set order; an empty table gives an empty
   * list.
   */
  @Override
  public List<Source> getAllSources() {
    final String _sql = "SELECT * from source_table";
    final int _argCount = 0;
    // Pooled query, released in finally after the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop, rather than by position in SELECT *.
      final int _cursorIndexOfLocalSourceId = CursorUtil.getColumnIndex(_cursor, "local_source_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
      final int _cursorIndexOfHasFeeds = CursorUtil.getColumnIndex(_cursor, "hasFeeds");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndex(_cursor, "featured");
      final List<Source> _result = new ArrayList<Source>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Source _item;
        // Source starts empty, and each column is copied in through a setter. Mapping a new column
        // needs both an index lookup above and a setter call here.
        _item = new Source();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfLocalSourceId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfLocalSourceId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final boolean _tmpHasFeeds;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasFeeds);
        _tmpHasFeeds = _tmp != 0;
        _item.setHasFeeds(_tmpHasFeeds);
        final boolean _tmpIsFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
        // Any nonzero value reads as true. For example, a featured value of 2 maps to true here,
        // yet the featured = 1 filters exclude that row.
        _tmpIsFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpIsFeatured);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the row with this id; an unknown id deletes nothing and raises no error. A null id
   * binds NULL, and because NULL = NULL is not true in SQL, nothing is deleted.
   */
  @Override
  public void deleteById(final String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // If the delete throws, endTransaction rolls it back since setTransactionSuccessful was never
    // reached.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * After this runs, LiveData from findById delivers null and LiveData from observeFeatured
   * delivers an empty list, because both watch source_table.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Uses an exact = match, unlike PublisherDaoImpl.findById, which uses LIKE. The LiveData
   * delivers the matching Source, or null while no row has this id. It runs again after any write
   * to source_table, even one that touches other rows.
   */
  @Override
  public LiveData<Source> findById(final String id) {
    final String _sql = "SELECT * from source_table WHERE local_source_id=?";
    final int _argCount = 1;
    // The id is bound once here. The same query then serves every run of call and is released only
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table array names the writes that trigger another run; false means call is not wrapped
    // in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"source_table"}, false, new Callable<Source>() {
      @Override
      public Source call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLocalSourceId = CursorUtil.getColumnIndex(_cursor, "local_source_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
          final int _cursorIndexOfHasFeeds = CursorUtil.getColumnIndex(_cursor, "hasFeeds");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndex(_cursor, "featured");
          final Source _result;
          // moveToFirst is false when nothing matches, which produces the null result. Only the
          // first row is mapped.
          if(_cursor.moveToFirst()) {
            _result = new Source();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfLocalSourceId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfLocalSourceId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _result.setLink(_tmpLink);
            final boolean _tmpHasFeeds;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasFeeds);
            _tmpHasFeeds = _tmp != 0;
            _result.setHasFeeds(_tmpHasFeeds);
            final boolean _tmpIsFeatured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIsFeatured = _tmp_1 != 0;
            _result.setFeatured(_tmpIsFeatured);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound statement is kept for the next run.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected and returns the query to Room's pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Delivers featured sources sorted by name under the column's collation, with a NULL name
   * sorting first. A new list arrives after each write to source_table.
   */
  @Override
  public LiveData<List<Source>> observeFeatured() {
    final String _sql = "SELECT * from source_table where featured = 1 ORDER BY name";
    final int _argCount = 0;
    // Acquired once for the lifetime of the LiveData and reused by every run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Watching source_table means any insert, update or delete there, featured or not, causes
    // another run.
    return database.getInvalidationTracker().createLiveData(new String[]{"source_table"}, false, new Callable<List<Source>>() {
      @Override
      public List<Source> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLocalSourceId = CursorUtil.getColumnIndex(_cursor, "local_source_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
          final int _cursorIndexOfHasFeeds = CursorUtil.getColumnIndex(_cursor, "hasFeeds");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndex(_cursor, "featured");
          final List<Source> _result = new ArrayList<Source>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Source _item;
            _item = new Source();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfLocalSourceId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfLocalSourceId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmpLink);
            final boolean _tmpHasFeeds;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasFeeds);
            _tmpHasFeeds = _tmp != 0;
            _item.setHasFeeds(_tmpHasFeeds);
            final boolean _tmpIsFeatured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIsFeatured = _tmp_1 != 0;
            _item.setFeatured(_tmpIsFeatured);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per run; the statement is kept until finalize.
          _cursor.close();
        }
      }

      // Gives the query back to Room's pool once the callable is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sets featured to 1 or 0 on the matching row, after which observeFeatured observers run again.
   * A null or unknown id matches no row and nothing changes.
   */
  @Override
  public void updateFeatured(final String id, final boolean isFeatured) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateFeaturedStatement.acquire();
    int _argIndex = 1;
    final int _tmp = isFeatured ? 1 : 0;
    // The flag fills the first placeholder and the id the second, matching SET featured=? WHERE
    // local_source_id=?.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFeaturedStatement.release(_stmt);
    }
  }

  /**
   * Overwrites name, link and hasFeeds on the matching row and leaves featured as it is. A null
   * name or link is written as SQL NULL.
   */
  @Override
  public void updateSourceInfo(final String id, final String name, final String link,
      final boolean hasFeed) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateInfoStatement.acquire();
    // Values are bound in SQL placeholder order (name, hasFeeds, link, id), not in parameter
    // order. Following the parameter list instead would write the flag into link and the link into
    // hasFeeds.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    final int _tmp = hasFeed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Runs in its own transaction; if the update throws, it is rolled back and the statement is
    // still released.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateInfoStatement.release(_stmt);
    }
  }

  /**
   * Synchronous, unordered counterpart of observeFeatured; it returns an empty list when nothing
   * is featured.
   */
  @Override
  public List<Source> getFeatured() {
    // Only rows with featured exactly 1 are returned, as observeFeatured does.
    final String _sql = "SELECT * from source_table where featured = 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfLocalSourceId = CursorUtil.getColumnIndex(_cursor, "local_source_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
      final int _cursorIndexOfHasFeeds = CursorUtil.getColumnIndex(_cursor, "hasFeeds");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndex(_cursor, "featured");
      final List<Source> _result = new ArrayList<Source>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Source _item;
        // Each row is built through setters, the same as in getAllSources.
        _item = new Source();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfLocalSourceId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfLocalSourceId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final boolean _tmpHasFeeds;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasFeeds);
        _tmpHasFeeds = _tmp != 0;
        _item.setHasFeeds(_tmpHasFeeds);
        final boolean _tmpIsFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
        _tmpIsFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpIsFeatured);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back even if mapping a row throws.
      _statement.release();
    }
  }
}

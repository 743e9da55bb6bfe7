/*
 * Reads and writes main menu rows in main_menu_item_table through Room. The constructor builds one
 * insertion adapter and two reusable shared statements. Each write method acquires its statement,
 * binds arguments, runs it inside its own transaction and releases it in finally. Reads map each
 * cursor row into a MainMenuItem and turn the stored 0/1 visibility back into a boolean. The
 * LiveData query keeps its statement for the observer's whole life and runs again whenever the
 * table changes. MainMenuItemInsertTask uses the insertion adapter from outside, through the
 * public fields.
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

import news.model.MainMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MainMenuItemDaoImpl extends MainMenuItemDao {
  /**
   * Shared with MainMenuItemInsertTask, which opens its own transaction on this database before it
   * calls insertionAdapter.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<MainMenuItem> insertionAdapter;

  /**
   * Cached compiled statement. acquire hands it out and release gives it back, so every caller
   * must release it in finally for the next call to reuse it.
   */
  public final SharedSQLiteStatement updateVisibilityStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public MainMenuItemDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MainMenuItem>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a uniqueness constraint of the table is skipped
        // without error and the stored row keeps its old values; it is not overwritten.
        return "INSERT OR IGNORE INTO `main_menu_item_table` (`main_menu_item_id`,`sortId`,`linkType`,`link`,`isVisible`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MainMenuItem entity) {
        // Placeholder positions 1 to 5 follow the column list in createQuery. A null string is
        // bound with bindNull because bindString does not accept null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getSortId());
        statement.bindLong(3, entity.getLinkType());
        if (entity.getLink() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLink());
        }
        // SQLite has no boolean type, so visibility is stored as 1 or 0;
        // observeVisibleMainMenuItems filters on the literal value 1.
        final int _tmp = entity.isVisible() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.updateVisibilityStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE main_menu_item_table SET isVisible=? WHERE main_menu_item_id=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM main_menu_item_table";
        return _query;
      }
    };
  }

  /**
   * Runs synchronously on the calling thread and returns every row in no set order, since the
   * query has no ORDER BY. An empty table gives an empty list, not null.
   */
  @Override
  public List<MainMenuItem> getMainMenuItems() {
    final String _sql = "SELECT * from main_menu_item_table";
    final int _argCount = 0;
    // Taken from Room's shared query pool and given back in finally once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by column name, so the mapping does not depend on the column order
      // that SELECT * produces.
      final int _cursorIndexOfMainMenuItemId = CursorUtil.getColumnIndex(_cursor, "main_menu_item_id");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndex(_cursor, "sortId");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndex(_cursor, "linkType");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndex(_cursor, "isVisible");
      final List<MainMenuItem> _result = new ArrayList<MainMenuItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MainMenuItem _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfMainMenuItemId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfMainMenuItemId);
        }
        final int _tmpSortId;
        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final boolean _tmpIsVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
        // Any nonzero stored value reads as true. For example, an isVisible of 2 maps to true
        // here, but observeVisibleMainMenuItems, which matches only 1, leaves that row out.
        _tmpIsVisible = _tmp != 0;
        // Arguments go in the constructor's order: id, sortId, linkType, link, visible.
        _item = new MainMenuItem(_tmpId,_tmpSortId,_tmpLinkType,_tmpLink,_tmpIsVisible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets the flag on the row whose id matches; an id that matches no row changes nothing and
   * raises no error. A null id binds SQL NULL, and since NULL = NULL is not true in SQL, the WHERE
   * clause then matches no row.
   */
  @Override
  public void updateVisible(final String id, final boolean visible) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateVisibilityStatement.acquire();
    int _argIndex = 1;
    // Same 1/0 encoding as the insert, so the visible = 1 filter sees the change.
    final int _tmp = visible ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back; the statement is still released.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateVisibilityStatement.release(_stmt);
    }
  }

  /**
   * Deletes every row in one transaction. LiveData from observeVisibleMainMenuItems then runs
   * again and delivers an empty list.
   */
  @Override
  public void clear() {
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
   * Returns LiveData that runs the query on Room's executor when observed and again after each
   * write to main_menu_item_table. It delivers only visible rows, ordered by ascending sortId;
   * rows with equal sortId come in no set order.
   */
  @Override
  public LiveData<List<MainMenuItem>> observeVisibleMainMenuItems() {
    final String _sql = "SELECT * from main_menu_item_table where isVisible = 1 ORDER BY sortId";
    final int _argCount = 0;
    // Acquired once and kept for the LiveData's lifetime because every run of call reuses it. It
    // is released in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The table array is what the invalidation tracker watches for writes, and false means call is
    // not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"main_menu_item_table"}, false, new Callable<List<MainMenuItem>>() {
      @Override
      public List<MainMenuItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMainMenuItemId = CursorUtil.getColumnIndex(_cursor, "main_menu_item_id");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndex(_cursor, "sortId");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndex(_cursor, "linkType");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndex(_cursor, "isVisible");
          final List<MainMenuItem> _result = new ArrayList<MainMenuItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MainMenuItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfMainMenuItemId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfMainMenuItemId);
            }
            final int _tmpSortId;
            _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
            final int _tmpLinkType;
            _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final boolean _tmpIsVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp != 0;
            _item = new MainMenuItem(_tmpId,_tmpSortId,_tmpLinkType,_tmpLink,_tmpIsVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays ready for the next run.
          _cursor.close();
        }
      }

      // Runs when this callable is garbage collected and returns the query to Room's pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}

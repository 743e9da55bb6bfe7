/*
 * Reads, inserts and deletes publisher rows in publisher_table through Room. PublisherInsertTask
 * inserts through the public insertionAdapter, which skips rows that conflict with stored ones.
 * deleteAll runs a reused shared statement inside its own transaction. The two read methods each
 * acquire a pooled query, map cursor rows into Publisher objects with null-aware string reads, and
 * release the query when done. Every method runs synchronously on the calling thread.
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

import news.model.Publisher;

import java.util.ArrayList;
import java.util.List;

public final class PublisherDaoImpl extends PublisherDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Publisher> insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public PublisherDaoImpl(RoomDatabase database) {
    // PublisherDao's constructor ignores its int, so 0 has no meaning here.
    super(0);
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Publisher>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a uniqueness constraint is dropped without error
        // and the stored row keeps its old values. Re-inserting a changed publisher therefore does
        // not update it.
        return "INSERT OR IGNORE INTO `publisher_table` (`publisher_id`,`name`,`website`,`email`,`phone`,`rank`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Publisher entity) {
        // Positions 1 to 6 follow the column list above. Nullable strings use bindNull because
        // bindString does not accept null.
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
        if (entity.getWebsite() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWebsite());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
        // rank is bound as an integer and is the sort key that getAllPublishers uses.
        statement.bindLong(6, entity.getRank());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM publisher_table";
        return _query;
      }
    };
  }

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
   * Returns all publishers by ascending rank; for example, ranks 3, 1, 2 come back as 1, 2, 3.
   * Equal ranks come in no set order, and an empty table gives an empty list.
   */
  @Override
  public List<Publisher> getAllPublishers() {
    final String _sql = "SELECT * from publisher_table ORDER BY rank ASC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the mapping does not depend on the
      // order of the SELECT * columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "publisher_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndex(_cursor, "website");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "rank");
      final List<Publisher> _result = new ArrayList<Publisher>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Publisher _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        // Arguments follow Publisher's constructor order: id, name, website, email, phone, rank.
        _item = new Publisher(_tmpId,_tmpName,_tmpWebsite,_tmpEmail,_tmpPhone,_tmpRank);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches with LIKE rather than =, so the bound id acts as a pattern. SQLite's LIKE ignores case
   * for ASCII letters, and % or _ in id act as wildcards; for example, 'ab%' matches both 'AB1'
   * and 'abc'.
   */
  @Override
  public Publisher findById(final String id) {
    final String _sql = "SELECT * from publisher_table WHERE publisher_id LIKE ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "publisher_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndex(_cursor, "website");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "rank");
      final Publisher _result;
      // moveToFirst is false on an empty result, which produces the null return. Further matching
      // rows are ignored, and which one comes first is not fixed because the query has no ORDER
      // BY.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _result = new Publisher(_tmpId,_tmpName,_tmpWebsite,_tmpEmail,_tmpPhone,_tmpRank);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back even when mapping throws.
      _statement.release();
    }
  }
}

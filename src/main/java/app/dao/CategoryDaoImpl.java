/*
 * Runs category_table's SQL through Room. Each read query is one SQL string that serves both a
 * one-shot list and a LiveData observer, and each write uses a shared statement inside its own
 * transaction. Rows are built from the cursor column by column, with booleans stored as 1 or 0.
 * Bulk inserts go through CategoryInsertTask, which uses this class's insertionAdapter and
 * database directly.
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

import news.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for category_table.
 */
public final class CategoryDaoImpl extends CategoryDao {
  /**
   * Each query string backs both a get and an observe method, so the one-shot and live results of
   * a pair always filter alike.
   */
  private static final String COUNTRY_QUERY = "SELECT * FROM category_table WHERE countryId = ? AND contentType = ?";
  private static final String CATEGORY_QUERY = "SELECT * FROM category_table WHERE contentType = ?";
  private static final String PUBLISHER_QUERY = "SELECT * FROM category_table WHERE sourceId = ?";

  public final RoomDatabase database;

  public final EntityInsertionAdapter<Category> insertionAdapter;

  /**
   * Shared statements are compiled once and lent out by acquire. Every user must release them in a
   * finally so the next caller can reuse them.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public final SharedSQLiteStatement updateFeaturedInternationalStatement;

  public final SharedSQLiteStatement updateFeaturedLocalStatement;

  public CategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Category>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps a stored category, so the user's featured flags survive a refresh.
        return "INSERT OR IGNORE INTO `category_table` (`category_id`,`name`,`sourceId`,`sourceName`,`sourceLocal`,`contentType`,`url`,`featuredLocal`,`featuredInternational`,`countryId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Category value) {
        // Bind indexes 1 to 10 follow the column order in createQuery. Moving one column means
        // moving its bind, and its read in read(), as well.
        bindText(statement, 1, value.getId());
        bindText(statement, 2, value.getName());
        bindText(statement, 3, value.getSourceId());
        bindText(statement, 4, value.getSourceName());
        // Booleans go in as 1 or 0, and read() maps any nonzero value back to true.
        statement.bindLong(5, value.getSourceLocal() ? 1 : 0);
        bindText(statement, 6, value.getContentType());
        bindText(statement, 7, value.getUrl());
        statement.bindLong(8, value.getFeaturedLocal() ? 1 : 0);
        statement.bindLong(9, value.getFeaturedInternational() ? 1 : 0);
        bindText(statement, 10, value.getCountryId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM category_table";
      }
    };
    this.updateFeaturedInternationalStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE category_table SET featuredInternational = ? WHERE category_id = ?";
      }
    };
    this.updateFeaturedLocalStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Unlike the international flag, the local flag also needs the sourceId to match, so a
        // wrong sourceId updates no row.
        return "UPDATE category_table SET featuredLocal = ? WHERE category_id = ? AND sourceId = ?";
      }
    };
  }

  /**
   * A null field is stored as SQL NULL instead of being passed to bindString.
   */
  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Placeholder 1 is always the flag, and the varargs fill 2 onward in order. For example,
   * updateFeaturedLocal("c7", true, "s2") binds 1, "c7" and "s2" to featuredLocal, category_id and
   * sourceId.
   */
  private void update(SharedSQLiteStatement statement, boolean featured, String... args) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, featured ? 1 : 0);
    for (int i = 0; i < args.length; i++) {
      bindText(_stmt, i + 2, args[i]);
    }
    database.beginTransaction();
    try {
      // The affected-row count is ignored, so an id that matches nothing is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction rolls the change back unless setTransactionSuccessful ran. The statement is
      // released even when the update throws.
      database.endTransaction();
      statement.release(_stmt);
    }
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

  @Override
  public void updateFeaturedInternational(String id, boolean featured) {
    update(updateFeaturedInternationalStatement, featured, id);
  }

  @Override
  public void updateFeaturedLocal(String id, boolean featured, String sourceId) {
    update(updateFeaturedLocalStatement, featured, id, sourceId);
  }

  /**
   * Arguments are bound 1-based in order, and a null argument becomes NULL. Since "= NULL" matches
   * no row in SQL, a null countryId, contentType or sourceId yields an empty result.
   */
  private static RoomSQLiteQuery query(String sql, String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    return _statement;
  }

  /**
   * The release flag is false for observed queries, whose statement is reused on every re-run, and
   * true for one-shot lists.
   */
  private List<Category> read(RoomSQLiteQuery _statement, boolean release) {
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int id = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int sourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int sourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
      final int sourceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLocal");
      final int contentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int featuredLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredLocal");
      final int featuredInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredInternational");
      final int countryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      // Sizing the list by the cursor's count avoids regrowing it. An empty table gives an empty
      // list, never null.
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Category(_cursor.getString(id), _cursor.getString(name), _cursor.getString(sourceId),
            _cursor.getString(sourceName), _cursor.getInt(sourceLocal) != 0, _cursor.getString(contentType),
            _cursor.getString(url), _cursor.getInt(featuredLocal) != 0, _cursor.getInt(featuredInternational) != 0,
            _cursor.getString(countryId)));
      }
      return _result;
    } finally {
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }

  /**
   * This is a blocking read on the caller's thread, and the statement is released after the single
   * read.
   */
  private List<Category> list(String sql, String... args) {
    database.assertNotSuspendingTransaction();
    return read(query(sql, args), true);
  }

  private LiveData<List<Category>> observe(String sql, String... args) {
    final RoomSQLiteQuery _statement = query(sql, args);
    // Room re-runs the lambda whenever category_table changes while the LiveData is observed. It
    // runs outside a transaction because the second argument is false.
    return database.getInvalidationTracker().createLiveData(new String[] {"category_table"}, false, () -> read(_statement, false));
  }

  @Override
  public LiveData<List<Category>> observeCountrySourceIds(String countryId, String contentType) {
    return observe(COUNTRY_QUERY, countryId, contentType);
  }

  @Override
  public LiveData<List<Category>> observeCategorySourceIds(String contentType) {
    return observe(CATEGORY_QUERY, contentType);
  }

  @Override
  public LiveData<List<Category>> observePublisherSourceIds(String sourceId) {
    return observe(PUBLISHER_QUERY, sourceId);
  }

  @Override
  public List<Category> getCountrySources(String countryId, String contentType) {
    return list(COUNTRY_QUERY, countryId, contentType);
  }

  @Override
  public List<Category> getCategorySources(String contentType) {
    return list(CATEGORY_QUERY, contentType);
  }

  @Override
  public List<Category> getPublisherSources(String sourceId) {
    return list(PUBLISHER_QUERY, sourceId);
  }
}

/*
 * Implements weather_table storage on Room. Rows of language and url are inserted through
 * insertionAdapter, which WeatherInsertTask uses, emptied with one shared DELETE statement, and
 * read back as a plain list. deleteAllAsync runs the same deletion on Room's query executor and
 * reports through a future.
 */
package app.dao;

import android.database.Cursor;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;

import news.model.Weather;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for weather_table.
 */
public final class WeatherDaoImpl extends WeatherDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Weather> insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public WeatherDaoImpl(final RoomDatabase database) {
    super(0);
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Weather>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a table constraint, keeping the stored row.
        return "INSERT OR IGNORE INTO `weather_table` (`language`,`url`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Weather value) {
        // Null fields are bound as SQL NULL rather than handed to bindString.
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
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM weather_table";
      }
    };
  }

  @Override
  public ListenableFuture<Void> deleteAllAsync() {
    // The future completes with null once the rows are gone, or with whatever deleteAll threw. The
    // caller never blocks and still sees failures.
    final ResolvableFuture<Void> future = ResolvableFuture.create();
    database.getQueryExecutor().execute(() -> {
      try {
        deleteAll();
        future.set(null);
      } catch (Throwable e) {
        future.setException(e);
      }
    });
    return future;
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // The delete commits only if setTransactionSuccessful is reached. The finally ends the
    // transaction and returns the shared statement either way.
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
  public List<Weather> getAllWeather() {
    // With no arguments, the query is acquired with 0 bind slots. It is released in the finally
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weather_table", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int language = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // An empty table yields an empty list, not null.
      final List<Weather> _result = new ArrayList<Weather>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Weather(_cursor.getString(language), _cursor.getString(url)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Implements the app's Room database over SQLite: it builds the open helper whose delegate
 * creates, drops, validates and opens seven tables, and it hands out one lazily built DAO per
 * table. Room calls createOpenHelper first. On a new file the delegate runs createAllTables and
 * then onCreate; on an existing file onValidateSchema compares each live table with its expected
 * shape; onOpen then stores the handle and starts the invalidation tracker. The DAO accessors all
 * lock on this instance and keep each DAO in a volatile field, so every caller gets the same
 * object. clearAllTables empties the seven tables in one transaction and then compacts the file.
 */
package com.valtedor.news.data_layer.repository;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.WeatherDao;
import app.dao.WeatherDaoImpl;
import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.EventDao;
import app.dao.HeadlineDao;
import app.dao.EventDaoImpl;
import app.dao.HeadlineDaoImpl;
import app.dao.MainMenuItemDaoImpl;
import app.dao.PublisherDao;
import app.dao.PublisherDaoImpl;
import app.dao.MainMenuItemDao;
import app.dao.SourceDao;
import app.dao.SourceDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // Holds the menu-item DAO. It stays null until mainMenuItemDao() first runs and is never
  // replaced after that. volatile lets the accessor's unlocked first read see a fully constructed
  // object.
  public volatile MainMenuItemDao mainMenuDao;

  // Filled once by sourceDao(), in the same way as mainMenuDao.
  public volatile SourceDao sourceDao;

  // Filled once by categoryDao(), in the same way as mainMenuDao.
  public volatile CategoryDao categoryDao;

  // Filled once by headlineDao(), in the same way as mainMenuDao.
  public volatile HeadlineDao headlineDao;

  // Filled once by weatherDao(), in the same way as mainMenuDao.
  public volatile WeatherDao weatherDao;

  // Filled once by eventDao(), in the same way as mainMenuDao.
  public volatile EventDao eventDao;

  // Filled once by publisherDao(), in the same way as mainMenuDao.
  public volatile PublisherDao publisherDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 5 is passed to the delegate. The first hash string at the end of this call
    // must equal the value that createAllTables writes into room_master_table; the helper compares
    // them on open to detect a changed schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `main_menu_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `source_table`");
        _db.execSQL("DROP TABLE IF EXISTS `category_table`");
        _db.execSQL("DROP TABLE IF EXISTS `headlines_table`");
        _db.execSQL("DROP TABLE IF EXISTS `events_table`");
        _db.execSQL("DROP TABLE IF EXISTS `weather_table`");
        _db.execSQL("DROP TABLE IF EXISTS `publisher_table`");
        // The loop only requires each registered callback to be non-null, so a null entry throws
        // NullPointerException here. No callback method is called.
        List<? extends RoomDatabase.Callback> callbacks = AppRoomDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int i = 0, _size = callbacks.size(); i < _size; i++) {
            Objects.requireNonNull(AppRoomDatabase_Impl.this.mCallbacks.get(i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new database. As in dropAllTables, the loop only
        // null-checks each callback.
        List<? extends RoomDatabase.Callback> callbacks = AppRoomDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int i = 0, _size = callbacks.size(); i < _size; i++) {
            Objects.requireNonNull(AppRoomDatabase_Impl.this.mCallbacks.get(i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle must be stored before the tracker starts, because
        // internalInitInvalidationTracker works on this open database. User callbacks run last, so
        // they see a database whose tracker is already set up.
        AppRoomDatabase_Impl.this.mDatabase = _db;
        AppRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> callbacks = AppRoomDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int i = 0, _size = callbacks.size(); i < _size; i++) {
            // Each registered callback's onOpen receives the live database. A null entry throws
            // NullPointerException at this point.
            AppRoomDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement harmless if the table is already there. Every column
        // is NOT NULL and every table has a single text primary key, except that isBookmarked in
        // headlines_table may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `main_menu_item_table` (`main_menu_item_id` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `linkType` INTEGER NOT NULL, `link` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`main_menu_item_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `source_table` (`local_source_id` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT NOT NULL, `hasFeeds` INTEGER NOT NULL, `featured` INTEGER NOT NULL, PRIMARY KEY(`local_source_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_table` (`category_id` TEXT NOT NULL, `name` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `sourceLocal` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `url` TEXT NOT NULL, `featuredLocal` INTEGER NOT NULL, `featuredInternational` INTEGER NOT NULL, `countryId` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `headlines_table` (`headlineId` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `countryId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `contentType` TEXT NOT NULL, `link` TEXT NOT NULL, `image` TEXT NOT NULL, `author` TEXT NOT NULL, `tag` TEXT NOT NULL, `localDate` INTEGER NOT NULL, `isBookmarked` INTEGER, PRIMARY KEY(`headlineId`))");
        // events_table and weather_table have the same shape, keyed by language, so each holds at
        // most one url per language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events_table` (`language` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`language`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_table` (`language` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`language`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `publisher_table` (`publisher_id` TEXT NOT NULL, `name` TEXT NOT NULL, `website` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`publisher_id`))");
        // room_master_table stores the schema identity that later opens check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one identity row. Running
        // this again overwrites that row instead of adding a second.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16c47c3fa95fe9c12fc3cc4c77b6c99c')");
      }

      // Nothing runs after migrations, since createInvalidationTracker lists no views or shadow
      // tables to rebuild.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any Room FTS content-sync triggers before migrations alter the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMainMenuItemTable = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // value and creation source. Here "main_menu_item_id" is TEXT, not null and position 1,
        // the only key column. Columns with position 0 are not part of the key.
        _columnsMainMenuItemTable.put("main_menu_item_id", new TableInfo.Column("main_menu_item_id", "TEXT", true, 1, null, 1));
        _columnsMainMenuItemTable.put("sortId", new TableInfo.Column("sortId", "INTEGER", true, 0, null, 1));
        _columnsMainMenuItemTable.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0, null, 1));
        _columnsMainMenuItemTable.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsMainMenuItemTable.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        // The empty foreign-key and index sets mean a live table with added foreign keys can fail
        // the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainMenuItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainMenuItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainMenuItemTable = new TableInfo("main_menu_item_table", _columnsMainMenuItemTable, _foreignKeysMainMenuItemTable, _indicesMainMenuItemTable);
        final TableInfo _existingMainMenuItemTable = TableInfo.read(_db, "main_menu_item_table");
        // Any difference in column name, type, nullability or key position makes this fail. The
        // message names the entity class the table was built from.
        if (!_infoMainMenuItemTable.equals(_existingMainMenuItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "main_menu_item_table(com.valtedor.news.data_layer.entity.MainMenuItem).\n"
                  + " Expected:\n" + _infoMainMenuItemTable + "\n"
                  + " Found:\n" + _existingMainMenuItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSourceTable = new HashMap<String, TableInfo.Column>(5);
        _columnsSourceTable.put("local_source_id", new TableInfo.Column("local_source_id", "TEXT", true, 1, null, 1));
        _columnsSourceTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSourceTable.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsSourceTable.put("hasFeeds", new TableInfo.Column("hasFeeds", "INTEGER", true, 0, null, 1));
        _columnsSourceTable.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSourceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSourceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSourceTable = new TableInfo("source_table", _columnsSourceTable, _foreignKeysSourceTable, _indicesSourceTable);
        final TableInfo _existingSourceTable = TableInfo.read(_db, "source_table");
        if (!_infoSourceTable.equals(_existingSourceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "source_table(com.valtedor.news.data_layer.entity.Source).\n"
                  + " Expected:\n" + _infoSourceTable + "\n"
                  + " Found:\n" + _existingSourceTable);
        }
        // The initial capacity of 10 matches the ten columns created for category_table, and the
        // other maps follow the same count.
        final HashMap<String, TableInfo.Column> _columnsCategoryTable = new HashMap<String, TableInfo.Column>(10);
        _columnsCategoryTable.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, 1));
        _columnsCategoryTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("sourceName", new TableInfo.Column("sourceName", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("sourceLocal", new TableInfo.Column("sourceLocal", "INTEGER", true, 0, null, 1));
        _columnsCategoryTable.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("featuredLocal", new TableInfo.Column("featuredLocal", "INTEGER", true, 0, null, 1));
        _columnsCategoryTable.put("featuredInternational", new TableInfo.Column("featuredInternational", "INTEGER", true, 0, null, 1));
        _columnsCategoryTable.put("countryId", new TableInfo.Column("countryId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryTable = new TableInfo("category_table", _columnsCategoryTable, _foreignKeysCategoryTable, _indicesCategoryTable);
        final TableInfo _existingCategoryTable = TableInfo.read(_db, "category_table");
        if (!_infoCategoryTable.equals(_existingCategoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "category_table(com.valtedor.news.data_layer.entity.Category).\n"
                  + " Expected:\n" + _infoCategoryTable + "\n"
                  + " Found:\n" + _existingCategoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsHeadlinesTable = new HashMap<String, TableInfo.Column>(15);
        _columnsHeadlinesTable.put("headlineId", new TableInfo.Column("headlineId", "TEXT", true, 1, null, 1));
        _columnsHeadlinesTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("sourceName", new TableInfo.Column("sourceName", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("countryId", new TableInfo.Column("countryId", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("localDate", new TableInfo.Column("localDate", "INTEGER", true, 0, null, 1));
        // Only this column has the not-null flag false, matching the nullable isBookmarked in
        // createAllTables. If a migration made it NOT NULL, validation would fail here.
        _columnsHeadlinesTable.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeadlinesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeadlinesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeadlinesTable = new TableInfo("headlines_table", _columnsHeadlinesTable, _foreignKeysHeadlinesTable, _indicesHeadlinesTable);
        final TableInfo _existingHeadlinesTable = TableInfo.read(_db, "headlines_table");
        if (!_infoHeadlinesTable.equals(_existingHeadlinesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "headlines_table(com.valtedor.news.data_layer.entity.Headline).\n"
                  + " Expected:\n" + _infoHeadlinesTable + "\n"
                  + " Found:\n" + _existingHeadlinesTable);
        }
        // language is the sole key column at position 1 and url is a plain column, matching the
        // events_table statement.
        final HashMap<String, TableInfo.Column> _columnsEventsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsEventsTable.put("language", new TableInfo.Column("language", "TEXT", true, 1, null, 1));
        _columnsEventsTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventsTable = new TableInfo("events_table", _columnsEventsTable, _foreignKeysEventsTable, _indicesEventsTable);
        final TableInfo _existingEventsTable = TableInfo.read(_db, "events_table");
        if (!_infoEventsTable.equals(_existingEventsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "events_table(com.valtedor.news.data_layer.entity.Event).\n"
                  + " Expected:\n" + _infoEventsTable + "\n"
                  + " Found:\n" + _existingEventsTable);
        }
        // Same two-column shape as events_table, but it is checked against the weather_table name.
        final HashMap<String, TableInfo.Column> _columnsWeatherTable = new HashMap<String, TableInfo.Column>(2);
        _columnsWeatherTable.put("language", new TableInfo.Column("language", "TEXT", true, 1, null, 1));
        _columnsWeatherTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherTable = new TableInfo("weather_table", _columnsWeatherTable, _foreignKeysWeatherTable, _indicesWeatherTable);
        final TableInfo _existingWeatherTable = TableInfo.read(_db, "weather_table");
        if (!_infoWeatherTable.equals(_existingWeatherTable)) {
          return new RoomOpenHelper.ValidationResult(false, "weather_table(com.valtedor.news.data_layer.entity.Weather).\n"
                  + " Expected:\n" + _infoWeatherTable + "\n"
                  + " Found:\n" + _existingWeatherTable);
        }
        // rank is the only INTEGER column. The other five are TEXT, with publisher_id as the key.
        final HashMap<String, TableInfo.Column> _columnsPublisherTable = new HashMap<String, TableInfo.Column>(6);
        _columnsPublisherTable.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 1, null, 1));
        _columnsPublisherTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPublisherTable.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, 1));
        _columnsPublisherTable.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsPublisherTable.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsPublisherTable.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublisherTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublisherTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublisherTable = new TableInfo("publisher_table", _columnsPublisherTable, _foreignKeysPublisherTable, _indicesPublisherTable);
        final TableInfo _existingPublisherTable = TableInfo.read(_db, "publisher_table");
        if (!_infoPublisherTable.equals(_existingPublisherTable)) {
          return new RoomOpenHelper.ValidationResult(false, "publisher_table(com.valtedor.news.data_layer.entity.Publisher).\n"
                  + " Expected:\n" + _infoPublisherTable + "\n"
                  + " Found:\n" + _existingPublisherTable);
        }
        // All seven tables matched, so the open goes ahead with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "16c47c3fa95fe9c12fc3cc4c77b6c99c", "862d8337b76f1c87e162338cbbbddbad");
    final Context context = config.context;
    final String name = config.name;
    // A null context is rejected before any helper is built. The name is passed on unchanged, and
    // a null name gives an in-memory database in SupportSQLiteOpenHelper.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
    // The configured factory builds the real helper around _openCallback. The database file is not
    // opened until a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, on failure, none
      // is. DELETE keeps the schema and room_master_table.
      super.beginTransaction();
      for (String table : new String[] {"main_menu_item_table", "source_table", "category_table", "headlines_table", "events_table", "weather_table", "publisher_table"}) {
        // Table names come only from the fixed array above, never from input.
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // In finally, so a failed delete still ends the transaction, and it rolls back because
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      // A full checkpoint writes the WAL contents into the main file so the VACUUM below can
      // shrink it. The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this call is nested in an outer transaction,
      // the compaction is skipped and only the deletes remain.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only the seven table
    // names given.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "main_menu_item_table","source_table","category_table","headlines_table","events_table","weather_table","publisher_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MainMenuItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SourceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HeadlineDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WeatherDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EventDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PublisherDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set, since the database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations, so moving between versions depends only on migrations passed in the
    // configuration.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public MainMenuItemDao mainMenuItemDao() {
    // Double-checked locking. The unlocked read returns quickly once the DAO exists. If two
    // threads both see null, one builds the DAO inside the lock and the other, on entering, finds
    // it set and returns the same instance.
    if (mainMenuDao != null) {
      return mainMenuDao;
    } else {
      synchronized(this) {
        if(mainMenuDao == null) {
          mainMenuDao = new MainMenuItemDaoImpl(this);
        }
        return mainMenuDao;
      }
    }
  }

  @Override
  public SourceDao sourceDao() {
    // Same pattern as mainMenuItemDao(): the lock on this instance ensures only one SourceDaoImpl
    // is ever built.
    if (sourceDao != null) {
      return sourceDao;
    } else {
      synchronized(this) {
        if(sourceDao == null) {
          sourceDao = new SourceDaoImpl(this);
        }
        return sourceDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    // Same pattern as mainMenuItemDao(), caching a single CategoryDaoImpl in categoryDao.
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public HeadlineDao headlineDao() {
    // Same pattern as mainMenuItemDao(), caching a single HeadlineDaoImpl in headlineDao.
    if (headlineDao != null) {
      return headlineDao;
    } else {
      synchronized(this) {
        if(headlineDao == null) {
          headlineDao = new HeadlineDaoImpl(this);
        }
        return headlineDao;
      }
    }
  }

  @Override
  public WeatherDao weatherDao() {
    // Same pattern as mainMenuItemDao(), caching a single WeatherDaoImpl in weatherDao.
    if (weatherDao != null) {
      return weatherDao;
    } else {
      synchronized(this) {
        if(weatherDao == null) {
          weatherDao = new WeatherDaoImpl(this);
        }
        return weatherDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Same pattern as mainMenuItemDao(), caching a single EventDaoImpl in eventDao.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new EventDaoImpl(this);
        }
        return eventDao;
      }
    }
  }

  @Override
  public PublisherDao publisherDao() {
    // Same pattern as mainMenuItemDao(), caching a single PublisherDaoImpl in publisherDao. All
    // seven accessors share this instance as their lock, so building one DAO briefly blocks the
    // first build of any other.
    if (publisherDao != null) {
      return publisherDao;
    } else {
      synchronized(this) {
        if(publisherDao == null) {
          publisherDao = new PublisherDaoImpl(this);
        }
        return publisherDao;
      }
    }
  }
}

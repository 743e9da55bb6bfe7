package com.valtedor.news.data_layer.repository;

import android.content.Context;

import app.shim.a0_2;
import app.shim.z_2;

import app.dao.AsyncItemDao;
import dao.AsyncItemDaoImpl;
import app.dao.CategoryDao;
import dao.CategoryDaoImpl;
import app.dao.DaoBase;
import app.dao.EventDao;
import app.dao.EventDaoImpl;
import app.dao.HeadlineDaoImpl;
import app.dao.MainMenuItemDaoImpl;
import app.dao.PublisherDao;
import app.dao.PublisherDaoImpl;
import app.dao.SourceDao;
import app.dao.SourceDao2;
import app.dao.SourceDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Database implementation over seven tables. Each table has one DAO field, and every DAO is
 * created lazily on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  public volatile SourceDao mainMenuDao;

  public volatile SourceDao2 sourceDao;

  public volatile CategoryDao categoryDao;

  public volatile EventDao headlineDao;

  public volatile AsyncItemDao eventDao;

  public volatile DaoBase weatherDao;

  public volatile PublisherDao publisherDao;

  @Override
  public g1.d_2 d(d1.m_2 config) {
    // 5 is passed to the callback base. The two hashes passed after the callback must stay in step
    // with the one inserted in a.
    final a0_2 _openCallback = new a0_2(config, new a0_2.a_2(5) {
      @Override
      public void b(g1.c_2 _db) {
        // Drops every table so a destructive rebuild can recreate them. The list must name the
        // same seven tables that a creates.
        _db.p("DROP TABLE IF EXISTS `main_menu_item_table`");
        _db.p("DROP TABLE IF EXISTS `source_table`");
        _db.p("DROP TABLE IF EXISTS `category_table`");
        _db.p("DROP TABLE IF EXISTS `headlines_table`");
        _db.p("DROP TABLE IF EXISTS `events_table`");
        _db.p("DROP TABLE IF EXISTS `weather_table`");
        _db.p("DROP TABLE IF EXISTS `publisher_table`");
        // This loop only checks each registered callback for null. Nothing else is invoked on the
        // callbacks here.
        List<z_2.b_2> callbacks = AppRoomDatabase_Impl.this.g;
        if (callbacks != null) {
          for (int i = 0, _size = callbacks.size(); i < _size; i++) {
            Objects.requireNonNull(AppRoomDatabase_Impl.this.g.get(i));
          }
        }
      }

      @Override
      public void c(g1.c_2 _db) {
        List<z_2.b_2> callbacks = AppRoomDatabase_Impl.this.g;
        if (callbacks != null) {
          for (int i = 0, _size = callbacks.size(); i < _size; i++) {
            Objects.requireNonNull(AppRoomDatabase_Impl.this.g.get(i));
          }
        }
      }

      @Override
      public void d(g1.c_2 _db) {
        // The open database is stored before k runs and before the callbacks are notified, so that
        // both see a usable handle.
        AppRoomDatabase_Impl.this.a = _db;
        AppRoomDatabase_Impl.this.k(_db);
        List<z_2.b_2> callbacks = AppRoomDatabase_Impl.this.g;
        if (callbacks != null) {
          for (int i = 0, _size = callbacks.size(); i < _size; i++) {
            AppRoomDatabase_Impl.this.g.get(i).a(_db);
          }
        }
      }

      @Override
      public void a(g1.c_2 _db) {
        // The column lists here must match the expected column maps built in g field for field. A
        // mismatch makes every later open fail validation.
        _db.p("CREATE TABLE IF NOT EXISTS `main_menu_item_table` (`main_menu_item_id` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `linkType` INTEGER NOT NULL, `link` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`main_menu_item_id`))");
        _db.p("CREATE TABLE IF NOT EXISTS `source_table` (`local_source_id` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT NOT NULL, `hasFeeds` INTEGER NOT NULL, `featured` INTEGER NOT NULL, PRIMARY KEY(`local_source_id`))");
        _db.p("CREATE TABLE IF NOT EXISTS `category_table` (`category_id` TEXT NOT NULL, `name` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `sourceLocal` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `url` TEXT NOT NULL, `featuredLocal` INTEGER NOT NULL, `featuredInternational` INTEGER NOT NULL, `countryId` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        _db.p("CREATE TABLE IF NOT EXISTS `headlines_table` (`headlineId` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `countryId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `contentType` TEXT NOT NULL, `link` TEXT NOT NULL, `image` TEXT NOT NULL, `author` TEXT NOT NULL, `tag` TEXT NOT NULL, `localDate` INTEGER NOT NULL, `isBookmarked` INTEGER, PRIMARY KEY(`headlineId`))");
        _db.p("CREATE TABLE IF NOT EXISTS `events_table` (`language` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`language`))");
        _db.p("CREATE TABLE IF NOT EXISTS `weather_table` (`language` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`language`))");
        _db.p("CREATE TABLE IF NOT EXISTS `publisher_table` (`publisher_id` TEXT NOT NULL, `name` TEXT NOT NULL, `website` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`publisher_id`))");
        // This is the bookkeeping table that holds the schema identity hash, with exactly one row.
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored under id 42 must equal the first hash passed to the open callback. If
        // the entities change without this string changing, the open check will reject an existing
        // database.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16c47c3fa95fe9c12fc3cc4c77b6c99c')");
      }

      @Override
      public void e(g1.c_2 _db) {
      }

      @Override
      public void f(g1.c_2 _db) {
        // Runs the shared pre-migration step on the database before any migration is applied.
        f1.c_2.a(_db);
      }

      // Validates each table in order and returns at the first mismatch. A true result is returned
      // only when all seven tables match.
      @Override
      public a0_2.b_2 g(g1.c_2 _db) {
        final HashMap<String, f1.e_2.a_2> _columnsMainMenuItemTable = new HashMap<String, f1.e_2.a_2>(5);
        // The fourth argument is the primary-key position, 1 for the key column and 0 for the
        // others. The boolean is NOT NULL and must agree with the CREATE statement in a.
        _columnsMainMenuItemTable.put("main_menu_item_id", new f1.e_2.a_2("main_menu_item_id", "TEXT", true, 1, null, 1));
        _columnsMainMenuItemTable.put("sortId", new f1.e_2.a_2("sortId", "INTEGER", true, 0, null, 1));
        _columnsMainMenuItemTable.put("linkType", new f1.e_2.a_2("linkType", "INTEGER", true, 0, null, 1));
        _columnsMainMenuItemTable.put("link", new f1.e_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsMainMenuItemTable.put("isVisible", new f1.e_2.a_2("isVisible", "INTEGER", true, 0, null, 1));
        final HashSet<f1.e_2.b_2> _foreignKeysMainMenuItemTable = new HashSet<f1.e_2.b_2>(0);
        final HashSet<f1.e_2.d_2> _indicesMainMenuItemTable = new HashSet<f1.e_2.d_2>(0);
        final f1.e_2 _infoMainMenuItemTable = new f1.e_2("main_menu_item_table", _columnsMainMenuItemTable, _foreignKeysMainMenuItemTable, _indicesMainMenuItemTable);
        final f1.e_2 _existingMainMenuItemTable = f1.e_2.a(_db, "main_menu_item_table");
        // The comparison covers column names, types, nullability, primary-key position and the
        // empty foreign-key and index sets. Any difference fails the open and puts both the
        // expected and the found table description in the message.
        if (!_infoMainMenuItemTable.equals(_existingMainMenuItemTable)) {
          return new a0_2.b_2(false, "main_menu_item_table(com.valtedor.news.data_layer.entity.MainMenuItem).\n"
                  + " Expected:\n" + _infoMainMenuItemTable + "\n"
                  + " Found:\n" + _existingMainMenuItemTable);
        }
        final HashMap<String, f1.e_2.a_2> _columnsSourceTable = new HashMap<String, f1.e_2.a_2>(5);
        _columnsSourceTable.put("local_source_id", new f1.e_2.a_2("local_source_id", "TEXT", true, 1, null, 1));
        _columnsSourceTable.put("name", new f1.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSourceTable.put("link", new f1.e_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsSourceTable.put("hasFeeds", new f1.e_2.a_2("hasFeeds", "INTEGER", true, 0, null, 1));
        _columnsSourceTable.put("featured", new f1.e_2.a_2("featured", "INTEGER", true, 0, null, 1));
        final HashSet<f1.e_2.b_2> _foreignKeysSourceTable = new HashSet<f1.e_2.b_2>(0);
        final HashSet<f1.e_2.d_2> _indicesSourceTable = new HashSet<f1.e_2.d_2>(0);
        final f1.e_2 _infoSourceTable = new f1.e_2("source_table", _columnsSourceTable, _foreignKeysSourceTable, _indicesSourceTable);
        final f1.e_2 _existingSourceTable = f1.e_2.a(_db, "source_table");
        if (!_infoSourceTable.equals(_existingSourceTable)) {
          return new a0_2.b_2(false, "source_table(com.valtedor.news.data_layer.entity.Source).\n"
                  + " Expected:\n" + _infoSourceTable + "\n"
                  + " Found:\n" + _existingSourceTable);
        }
        final HashMap<String, f1.e_2.a_2> _columnsCategoryTable = new HashMap<String, f1.e_2.a_2>(10);
        _columnsCategoryTable.put("category_id", new f1.e_2.a_2("category_id", "TEXT", true, 1, null, 1));
        _columnsCategoryTable.put("name", new f1.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("sourceId", new f1.e_2.a_2("sourceId", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("sourceName", new f1.e_2.a_2("sourceName", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("sourceLocal", new f1.e_2.a_2("sourceLocal", "INTEGER", true, 0, null, 1));
        _columnsCategoryTable.put("contentType", new f1.e_2.a_2("contentType", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("url", new f1.e_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("featuredLocal", new f1.e_2.a_2("featuredLocal", "INTEGER", true, 0, null, 1));
        _columnsCategoryTable.put("featuredInternational", new f1.e_2.a_2("featuredInternational", "INTEGER", true, 0, null, 1));
        _columnsCategoryTable.put("countryId", new f1.e_2.a_2("countryId", "TEXT", true, 0, null, 1));
        final HashSet<f1.e_2.b_2> _foreignKeysCategoryTable = new HashSet<f1.e_2.b_2>(0);
        final HashSet<f1.e_2.d_2> _indicesCategoryTable = new HashSet<f1.e_2.d_2>(0);
        final f1.e_2 _infoCategoryTable = new f1.e_2("category_table", _columnsCategoryTable, _foreignKeysCategoryTable, _indicesCategoryTable);
        final f1.e_2 _existingCategoryTable = f1.e_2.a(_db, "category_table");
        if (!_infoCategoryTable.equals(_existingCategoryTable)) {
          return new a0_2.b_2(false, "category_table(com.valtedor.news.data_layer.entity.Category).\n"
                  + " Expected:\n" + _infoCategoryTable + "\n"
                  + " Found:\n" + _existingCategoryTable);
        }
        final HashMap<String, f1.e_2.a_2> _columnsHeadlinesTable = new HashMap<String, f1.e_2.a_2>(15);
        _columnsHeadlinesTable.put("headlineId", new f1.e_2.a_2("headlineId", "TEXT", true, 1, null, 1));
        _columnsHeadlinesTable.put("title", new f1.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("content", new f1.e_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("sourceId", new f1.e_2.a_2("sourceId", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("sourceName", new f1.e_2.a_2("sourceName", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("countryId", new f1.e_2.a_2("countryId", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("categoryId", new f1.e_2.a_2("categoryId", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("categoryName", new f1.e_2.a_2("categoryName", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("contentType", new f1.e_2.a_2("contentType", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("link", new f1.e_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("image", new f1.e_2.a_2("image", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("author", new f1.e_2.a_2("author", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("tag", new f1.e_2.a_2("tag", "TEXT", true, 0, null, 1));
        _columnsHeadlinesTable.put("localDate", new f1.e_2.a_2("localDate", "INTEGER", true, 0, null, 1));
        // This is the only nullable column in the schema, matching the CREATE statement that omits
        // NOT NULL for isBookmarked. If one side changes without the other, validation fails.
        _columnsHeadlinesTable.put("isBookmarked", new f1.e_2.a_2("isBookmarked", "INTEGER", false, 0, null, 1));
        final HashSet<f1.e_2.b_2> _foreignKeysHeadlinesTable = new HashSet<f1.e_2.b_2>(0);
        final HashSet<f1.e_2.d_2> _indicesHeadlinesTable = new HashSet<f1.e_2.d_2>(0);
        final f1.e_2 _infoHeadlinesTable = new f1.e_2("headlines_table", _columnsHeadlinesTable, _foreignKeysHeadlinesTable, _indicesHeadlinesTable);
        final f1.e_2 _existingHeadlinesTable = f1.e_2.a(_db, "headlines_table");
        if (!_infoHeadlinesTable.equals(_existingHeadlinesTable)) {
          return new a0_2.b_2(false, "headlines_table(com.valtedor.news.data_layer.entity.Headline).\n"
                  + " Expected:\n" + _infoHeadlinesTable + "\n"
                  + " Found:\n" + _existingHeadlinesTable);
        }
        // The events and weather tables share the same two-column shape, keyed by language, so
        // each language holds at most one url per table.
        final HashMap<String, f1.e_2.a_2> _columnsEventsTable = new HashMap<String, f1.e_2.a_2>(2);
        _columnsEventsTable.put("language", new f1.e_2.a_2("language", "TEXT", true, 1, null, 1));
        _columnsEventsTable.put("url", new f1.e_2.a_2("url", "TEXT", true, 0, null, 1));
        final HashSet<f1.e_2.b_2> _foreignKeysEventsTable = new HashSet<f1.e_2.b_2>(0);
        final HashSet<f1.e_2.d_2> _indicesEventsTable = new HashSet<f1.e_2.d_2>(0);
        final f1.e_2 _infoEventsTable = new f1.e_2("events_table", _columnsEventsTable, _foreignKeysEventsTable, _indicesEventsTable);
        final f1.e_2 _existingEventsTable = f1.e_2.a(_db, "events_table");
        if (!_infoEventsTable.equals(_existingEventsTable)) {
          return new a0_2.b_2(false, "events_table(com.valtedor.news.data_layer.entity.Event).\n"
                  + " Expected:\n" + _infoEventsTable + "\n"
                  + " Found:\n" + _existingEventsTable);
        }
        final HashMap<String, f1.e_2.a_2> _columnsWeatherTable = new HashMap<String, f1.e_2.a_2>(2);
        _columnsWeatherTable.put("language", new f1.e_2.a_2("language", "TEXT", true, 1, null, 1));
        _columnsWeatherTable.put("url", new f1.e_2.a_2("url", "TEXT", true, 0, null, 1));
        final HashSet<f1.e_2.b_2> _foreignKeysWeatherTable = new HashSet<f1.e_2.b_2>(0);
        final HashSet<f1.e_2.d_2> _indicesWeatherTable = new HashSet<f1.e_2.d_2>(0);
        final f1.e_2 _infoWeatherTable = new f1.e_2("weather_table", _columnsWeatherTable, _foreignKeysWeatherTable, _indicesWeatherTable);
        final f1.e_2 _existingWeatherTable = f1.e_2.a(_db, "weather_table");
        if (!_infoWeatherTable.equals(_existingWeatherTable)) {
          return new a0_2.b_2(false, "weather_table(com.valtedor.news.data_layer.entity.Weather).\n"
                  + " Expected:\n" + _infoWeatherTable + "\n"
                  + " Found:\n" + _existingWeatherTable);
        }
        final HashMap<String, f1.e_2.a_2> _columnsPublisherTable = new HashMap<String, f1.e_2.a_2>(6);
        _columnsPublisherTable.put("publisher_id", new f1.e_2.a_2("publisher_id", "TEXT", true, 1, null, 1));
        _columnsPublisherTable.put("name", new f1.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsPublisherTable.put("website", new f1.e_2.a_2("website", "TEXT", true, 0, null, 1));
        _columnsPublisherTable.put("email", new f1.e_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsPublisherTable.put("phone", new f1.e_2.a_2("phone", "TEXT", true, 0, null, 1));
        _columnsPublisherTable.put("rank", new f1.e_2.a_2("rank", "INTEGER", true, 0, null, 1));
        final HashSet<f1.e_2.b_2> _foreignKeysPublisherTable = new HashSet<f1.e_2.b_2>(0);
        final HashSet<f1.e_2.d_2> _indicesPublisherTable = new HashSet<f1.e_2.d_2>(0);
        final f1.e_2 _infoPublisherTable = new f1.e_2("publisher_table", _columnsPublisherTable, _foreignKeysPublisherTable, _indicesPublisherTable);
        final f1.e_2 _existingPublisherTable = f1.e_2.a(_db, "publisher_table");
        if (!_infoPublisherTable.equals(_existingPublisherTable)) {
          return new a0_2.b_2(false, "publisher_table(com.valtedor.news.data_layer.entity.Publisher).\n"
                  + " Expected:\n" + _infoPublisherTable + "\n"
                  + " Found:\n" + _existingPublisherTable);
        }
        return new a0_2.b_2(true, null);
      }
    }, "16c47c3fa95fe9c12fc3cc4c77b6c99c", "862d8337b76f1c87e162338cbbbddbad");
    final Context context = config.b;
    final String name = config.c;
    // Fails before the helper is built when the configuration has no context. The name may still
    // be null here.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The final false is passed through to the helper configuration unchanged.
    final g1.d_2.b_2 _sqliteConfig = new g1.d_2.b_2(context, name, _openCallback, false);
    final g1.d_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.a_2 c() {
    // There are no shadow tables or views, so both maps stay empty and only the seven table names
    // are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names listed here must match the created tables, otherwise invalidation tracking
    // misses changes.
    return new androidx.room.a_2(this, _shadowTablesMap, _viewTables, "main_menu_item_table","source_table","category_table","headlines_table","events_table","weather_table","publisher_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    // Every DAO type maps to an empty list, meaning no type converters are required. Add an entry
    // whenever a new DAO getter is added.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SourceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SourceDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EventDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AsyncItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DaoBase.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PublisherDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends e1.a_2>> f() {
    final HashSet<Class<? extends e1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends e1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<e1.b_2> e(
      Map<Class<? extends e1.a_2>, e1.a_2> autoMigrationSpecs) {
    // Returns no auto-migrations, so schema changes rely on the callback's migration and drop
    // paths.
    return Arrays.asList(new e1.b_2[0]);
  }

  @Override
  public SourceDao getMainMenuDao() {
    // Double-checked lazy creation. The volatile field makes the unsynchronized first read see a
    // fully built instance, and the second check under the lock stops two threads from each
    // creating one.
    if (mainMenuDao != null) {
      return mainMenuDao;
    } else {
      synchronized(this) {
        if(mainMenuDao == null) {
          // The getter name and the implementation class differ. The field type SourceDao is what
          // callers rely on.
          mainMenuDao = new MainMenuItemDaoImpl(this);
        }
        return mainMenuDao;
      }
    }
  }

  @Override
  public SourceDao2 getSourceDao() {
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
  public CategoryDao getCategoryDao() {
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
  public EventDao getHeadlineDao() {
    if (headlineDao != null) {
      return headlineDao;
    } else {
      synchronized(this) {
        if(headlineDao == null) {
          // Under this getter, the field named headlineDao holds a HeadlineDaoImpl typed as
          // EventDao. Keep the field, type and implementation aligned when editing.
          headlineDao = new HeadlineDaoImpl(this);
        }
        return headlineDao;
      }
    }
  }

  @Override
  public AsyncItemDao getEventDao() {
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          // Under this getter, the field named eventDao holds an AsyncItemDaoImpl typed as
          // AsyncItemDao.
          eventDao = new AsyncItemDaoImpl(this);
        }
        return eventDao;
      }
    }
  }

  @Override
  public DaoBase getWeatherDao() {
    if (weatherDao != null) {
      return weatherDao;
    } else {
      synchronized(this) {
        if(weatherDao == null) {
          // Under this getter, the field named weatherDao holds an EventDaoImpl typed as DaoBase.
          weatherDao = new EventDaoImpl(this);
        }
        return weatherDao;
      }
    }
  }

  @Override
  public PublisherDao getPublisherDao() {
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

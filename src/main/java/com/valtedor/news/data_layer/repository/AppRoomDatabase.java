/*
 * Declares the app's Room database, which Room fills in with generated DAO implementations, and a
 * companion that builds one shared instance backed by the file news_app_db. The four migrations
 * form a chain from version 1 to 5, and Room runs them in order from the file's stored version.
 * Several of them rebuild a table by creating a backup copy, filling it, dropping the old table
 * and renaming the copy.
 */
package com.valtedor.news.data_layer.repository;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.AppContext;

import app.dao.CategoryDao;
import app.dao.EventDao;
import app.dao.HeadlineDao;
import app.dao.MainMenuItemDao;
import app.dao.PublisherDao;
import app.dao.SourceDao;
import app.dao.WeatherDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.CoroutineScope;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppRoomDatabase extends RoomDatabase {




    /**
     * Holds getInstance, so the singleton's lock is this single Companion object.
     */
    public static final AppRoomDatabase.Companion companion = new AppRoomDatabase.Companion((DefaultConstructorMarker)null);
    /**
     * Volatile so the unlocked read in getInstance sees a fully built object published by another
     * thread.
     */
    public static volatile AppRoomDatabase instance;
    /**
     * Adds isBookmarked with default 0, then rebuilds main_menu_item_table so its five columns
     * carry NOT NULL, a default of 1 on isVisible and main_menu_item_id as primary key.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1,2)  {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE headlines_table ADD COLUMN isBookmarked INTEGER DEFAULT 0");
            database.execSQL("CREATE TABLE main_menu_item_table_backup (main_menu_item_id TEXT NOT NULL, sortId INTEGER NOT NULL, linkType INTEGER NOT NULL, link TEXT NOT NULL, isVisible INTEGER DEFAULT 1 NOT NULL, PRIMARY KEY(main_menu_item_id))");
            database.execSQL("INSERT INTO main_menu_item_table_backup (main_menu_item_id, sortId, linkType, link, isVisible) SELECT main_menu_item_id, sortId, linkType, link, isVisible FROM main_menu_item_table");
            // The drop must come before the rename, because the name main_menu_item_table is still
            // taken until then.
            database.execSQL("DROP TABLE main_menu_item_table");
            database.execSQL("ALTER TABLE main_menu_item_table_backup RENAME TO main_menu_item_table");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2,3)  {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This is a new table, so there are no rows to copy.
            database.execSQL("CREATE TABLE publisher_table (publisher_id TEXT NOT NULL, name TEXT NOT NULL, website TEXT NOT NULL, contact TEXT NOT NULL, rank INTEGER NOT NULL,PRIMARY KEY(publisher_id))");

        }
    };


    public AppRoomDatabase() {
    }

    public abstract EventDao eventDao();

    public abstract MainMenuItemDao mainMenuItemDao();

    public abstract SourceDao sourceDao();


    public static final Migration MIGRATION_3_4 = new Migration(3,4)  {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rebuilds headlines_table with the same fifteen columns, all but isBookmarked NOT
            // NULL. An old row holding NULL in one of them fails the insert and aborts the
            // migration.
            database.execSQL("CREATE TABLE headlines_table_backup (headlineId TEXT NOT NULL, title TEXT NOT NULL, content TEXT NOT NULL, sourceId TEXT NOT NULL, sourceName TEXT NOT NULL, countryId TEXT NOT NULL, categoryId TEXT NOT NULL, categoryName TEXT NOT NULL, contentType TEXT NOT NULL, link TEXT NOT NULL, image TEXT NOT NULL, author TEXT NOT NULL, tag TEXT NOT NULL, localDate INTEGER NOT NULL, isBookmarked INTEGER DEFAULT 0, PRIMARY KEY(headlineId))");
            database.execSQL("INSERT INTO headlines_table_backup(headlineId, title, content, sourceId, sourceName, countryId, categoryId, categoryName, contentType, link, image, author, tag, localDate, isBookmarked) SELECT headlineId, title, content, sourceId, sourceName, countryId, categoryId, categoryName, contentType, link, image, author, tag, localDate, isBookmarked FROM headlines_table");
            database.execSQL("DROP TABLE headlines_table");
            database.execSQL("ALTER TABLE headlines_table_backup RENAME TO headlines_table");
        }
    };






    // The old contact value is copied into both the email and the phone column.
    public static final Migration MIGRATION_4_5 = new Migration(4,5)  {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE publisher_table ADD COLUMN email TEXT DEFAULT \"email\"");
            database.execSQL("ALTER TABLE publisher_table ADD COLUMN phone TEXT DEFAULT \"phone\"");

            database.execSQL("CREATE TABLE publisher_table_backup (publisher_id TEXT NOT NULL, name TEXT NOT NULL, website TEXT NOT NULL, email TEXT NOT NULL, phone TEXT NOT NULL, rank INTEGER NOT NULL, PRIMARY KEY(publisher_id))");
            // The rebuilt table has no contact column and no defaults on email or phone, so each
            // kept row reads its values from the copy.
            database.execSQL("INSERT INTO publisher_table_backup(publisher_id, name, website, email, phone, rank) SELECT publisher_id, name, website, contact, contact, rank FROM publisher_table");
            database.execSQL("DROP TABLE publisher_table");
            database.execSQL("ALTER TABLE publisher_table_backup RENAME TO publisher_table");


        }


    };




    public abstract HeadlineDao headlineDao();


    public abstract CategoryDao categoryDao();


    public abstract WeatherDao weatherDao();

    public abstract PublisherDao publisherDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }


        /**
         * The first read runs without the lock; the second check inside the block keeps two
         * threads arriving together from each building a database.
         */
        public final AppRoomDatabase getInstance(CoroutineScope scope) {
            // The volatile field is read once into a local, so an already built instance is
            // returned without taking the lock.
            AppRoomDatabase temp = AppRoomDatabase.instance;
            if (temp != null) {
                return temp;
            }
            AppRoomDatabase database;
            synchronized(this) {
                // The second check, inside the lock, stops a thread that waited on the lock from
                // building a second database.
                if (AppRoomDatabase.instance != null) return AppRoomDatabase.instance;
                Context context = AppContext.context;
                // AppContext.context must already be set, which NewsApplication.onCreate does. A
                // null value here throws when getApplicationContext is called.
                RoomDatabase.Builder<AppRoomDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppRoomDatabase.class, "news_app_db");
                builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5);
                // Without this, Room throws when a query runs on the main thread.
                builder.allowMainThreadQueries();
                // build does not open the file. The migrations run on the first access to the
                // database, not here.
                instance = (AppRoomDatabase) builder.build();
                database = instance;
            }

            return database;
        }
    }

}

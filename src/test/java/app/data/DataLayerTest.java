/*
 * Robolectric tests of the Room database and the app preferences. One test builds a version 1
 * database by hand and checks that migrating it gives the same column layout as a fresh install,
 * using schema() as the fingerprint. Another sends a server response through MainActivityViewModel
 * and checks every table, the menu order and the preferences, then sends two more responses to see
 * how sources are merged. The rest write and read flags, prune headlines by age, reset tables and
 * read preference defaults; headline() builds their rows and every test reaches the database
 * through db().
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.AppContext;
import app.news.home.MainActivityListener;
import app.news.home.MainActivityViewModel;
import app.tasks.AppPreferences;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import kotlinx.coroutines.GlobalScope;

import network.SourcesResponse;

import news.model.Category;
import news.model.InternationalSource;
import news.model.Event;
import news.model.Headline;
import news.model.Weather;
import news.model.MainMenuItem;
import news.model.Publisher;
import news.model.Source;

import org.junit.Test;

import testing.AppTest;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends AppTest {

    /**
     * Tests have no view model, so GlobalScope is passed where ContactViewModel and ResetViewModel
     * pass their viewModelScope.
     */
    static AppRoomDatabase db() {
        return AppRoomDatabase.companion.getInstance(GlobalScope.INSTANCE);
    }

    static String schema() {
        SupportSQLiteDatabase database = db().getOpenHelper().getReadableDatabase();
        StringBuilder out = new StringBuilder();
        for (String table : new String[] {"main_menu_item_table", "source_table", "category_table", "headlines_table", "events_table", "weather_table", "publisher_table"}) {
            // Backticks quote the table name, and try-with-resources closes each cursor before the
            // next table is read.
            try (Cursor c = database.query("PRAGMA table_info(`" + table + "`)")) {
                while (c.moveToNext()) {
                    out.append(table).append('.').append(c.getString(1)).append(' ').append(c.getString(2))
                            .append(c.getInt(3)).append(c.getInt(5)).append('\n');
                }
            }
        }
        return out.toString();
    }

    /**
     * The fixed values line up with the headlines_table columns for country, category and content
     * type. Every row therefore has content type local, which the source query in the pruning test
     * relies on; only id, source and localDate vary.
     */
    static Headline headline(String id, String sourceId, long localDate) {
        return new Headline(id, "title " + id, "content", sourceId, "Source", "br", "sports", "Sports", "local",
                "https://example.org/" + id, "", "author", "tag", localDate, false);
    }

    @Test
    public void freshAndMigratedDatabasesReachTheSameSchema() throws Exception {
        Context context = AppContext.context;
        // The fresh fingerprint comes from a newly created database at the current version, taken
        // before its file is deleted.
        String fresh = schema();
        closeDatabase();
        context.deleteDatabase("news_app_db");

        // The version 1 schema, as the four migrations expect to find it.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("news_app_db"), null);
        // The version 1 tables are written as raw SQL. publisher_table is absent, so migrating
        // must create it for the fingerprints to match, and isVisible is the only nullable column.
        v1.execSQL("CREATE TABLE main_menu_item_table (main_menu_item_id TEXT NOT NULL, sortId INTEGER NOT NULL, linkType INTEGER NOT NULL, link TEXT NOT NULL, isVisible INTEGER, PRIMARY KEY(main_menu_item_id))");
        v1.execSQL("CREATE TABLE source_table (local_source_id TEXT NOT NULL, name TEXT NOT NULL, link TEXT NOT NULL, hasFeeds INTEGER NOT NULL, featured INTEGER NOT NULL, PRIMARY KEY(local_source_id))");
        v1.execSQL("CREATE TABLE category_table (category_id TEXT NOT NULL, name TEXT NOT NULL, sourceId TEXT NOT NULL, sourceName TEXT NOT NULL, sourceLocal INTEGER NOT NULL, contentType TEXT NOT NULL, url TEXT NOT NULL, featuredLocal INTEGER NOT NULL, featuredInternational INTEGER NOT NULL, countryId TEXT NOT NULL, PRIMARY KEY(category_id))");
        v1.execSQL("CREATE TABLE headlines_table (headlineId TEXT NOT NULL, title TEXT NOT NULL, content TEXT NOT NULL, sourceId TEXT NOT NULL, sourceName TEXT NOT NULL, countryId TEXT NOT NULL, categoryId TEXT NOT NULL, categoryName TEXT NOT NULL, contentType TEXT NOT NULL, link TEXT NOT NULL, image TEXT NOT NULL, author TEXT NOT NULL, tag TEXT NOT NULL, localDate INTEGER NOT NULL, PRIMARY KEY(headlineId))");
        v1.execSQL("CREATE TABLE events_table (language TEXT NOT NULL, url TEXT NOT NULL, PRIMARY KEY(language))");
        v1.execSQL("CREATE TABLE weather_table (language TEXT NOT NULL, url TEXT NOT NULL, PRIMARY KEY(language))");
        // One menu row with isVisible 1 lets the test check below that migrating keeps existing
        // rows and their values.
        v1.execSQL("INSERT INTO main_menu_item_table VALUES ('local', 0, 0, 'local', 1)");
        v1.execSQL("INSERT INTO headlines_table VALUES ('h1','t','c','s','S','br','sports','Sports','local','l','i','a','g',5)");
        // setVersion writes SQLite's user_version, which Room reads on open to pick the migrations
        // that start at 1.
        v1.setVersion(1);
        v1.close();

        // This first read through Room reopens the file and runs the migrations; the menu row must
        // come back with its id and its visibility.
        List<MainMenuItem> menu = db().mainMenuItemDao().getMainMenuItems();
        assertEquals("local", menu.get(0).getId());
        assertTrue(menu.get(0).isVisible());
        // The comparison runs after the read, so this fingerprint is taken from the migrated file.
        assertEquals(fresh, schema());
    }

    @Test
    public void fetchedSourcesAreSavedThroughTheViewModelRepositories() throws Exception {
        // A bare ViewModelStore with NewInstanceFactory creates the view model without an
        // activity. Clearing the store later stands for leaving the screen.
        ViewModelStore store = new ViewModelStore();
        MainActivityViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(MainActivityViewModel.class);
        // These are thread-safe holders, in case onDone runs off the test thread. done is what the
        // await conditions wait on, and menuAtDone records the menu size at the moment onDone
        // fires.
        AtomicBoolean done = new AtomicBoolean();
        List<Integer> menuAtDone = new java.util.concurrent.CopyOnWriteArrayList<>();
        viewModel.setListener(new MainActivityListener() {
            @Override public void onFetchError() {}
            @Override public void onConnectionError() {}
            @Override public void onDone() {
                // This read happens inside onDone, so a size of 7 proves the menu was written
                // before onDone was called.
                menuAtDone.add(db().mainMenuItemDao().getMainMenuItems().size());
                done.set(true);
            }
        });
        // The Category arguments line up with the category_table columns. sports-1 is
        // international with content type sports and featured internationally; local-1 is local,
        // featured locally, in country br, and belongs to the source below.
        Category sports = new Category("sports-1", "Sports", "inter", "World", false, "sports", "u", false, true, "inter");
        Category local = new Category("local-1", "Local", "globo", "Globo", true, "local", "u", true, false, "br");
        Source globo = new Source("globo", "Globo", "https://globo.example", true, true, Collections.singletonList(local));
        // The 4 comes back as the stored server_db_version and the last string as
        // AppPreferences.getEmail(). The category nested in the source is saved too, since the
        // country lookup below finds it.
        SourcesResponse response = new SourcesResponse(4,
                Collections.singletonList(globo), Arrays.asList("globo"),
                Collections.singletonList(new InternationalSource("sports", 1, "Sports", true, Collections.singletonList(sports))),
                Collections.singletonList(new Publisher("p1", "Globo", "w", "e@x", "1", 1)),
                Collections.singletonList(new Weather("pt", "weather-url")),
                Collections.singletonList(new Event("pt", "events-url")), "support@example.org");

        viewModel.getNetworkServiceSourcesListener().onFetchSuccess(response);
        // The home screen is left while the fetch is saved: the save still completes, before onDone.
        store.clear();

        // Each table must hold exactly what the response carried: one publisher, one source, one
        // sports category, one event and one weather row, plus seven menu items.
        await(() -> done.get() && db().publisherDao().getAllPublishers().size() == 1
                && db().mainMenuItemDao().getMainMenuItems().size() == 7 && db().sourceDao().getAllSources().size() == 1
                && db().categoryDao().getCategorySources("sports").size() == 1
                && db().eventDao().getEvents().size() == 1 && db().weatherDao().getAllWeather().size() == 1);
        List<String> order = new ArrayList<>();
        // Only visible items are read, in their stored order, so the list below checks both
        // visibility and sorting of all seven entries.
        for (MainMenuItem item : value(db().mainMenuItemDao().observeVisibleMainMenuItems())) order.add(item.getId());
        assertEquals(Arrays.asList("local", "sports", "bookmarks", "events", "weather", "contact", "settings"), order);
        assertEquals(Integer.valueOf(7), menuAtDone.get(0));
        assertEquals("local-1", db().categoryDao().getCountrySources("br", "local").get(0).getId());
        // Defaults of 1 for the version and 0 for the stamp make these asserts fail unless the
        // response's values were written.
        assertEquals(4, AppPreferences.preferences.getInt("server_db_version", 1));
        assertEquals("support@example.org", AppPreferences.getEmail());
        assertTrue(AppPreferences.getLastNonAdsenseLocalSourcesUpdate() > 0);
        assertFalse(viewModel.isMainMenuEmpty());

        // A second fetch merges: a renamed source is updated, a new one inserted, a dropped one deleted.
        done.set(false);
        // Renaming the object only matters in the third fetch. The second response carries just
        // the new source, so the first one is deleted from the table and the new one inserted.
        globo.setName("O Globo Online");
        Source folha = new Source("folha", "Folha", "https://folha.example", true, false, Collections.emptyList());
        // The null lists in this response must still let the save reach onDone, because done has
        // to turn true again.
        viewModel.getNetworkServiceSourcesListener().onFetchSuccess(new SourcesResponse(4,
                Collections.singletonList(folha), Arrays.asList(), Collections.emptyList(), null, null, null, "support@example.org"));
        await(() -> done.get() && db().sourceDao().getAllSources().size() == 1
                && db().sourceDao().getAllSources().get(0).getId().equals("folha"));
        // Third fetch: the new source comes back renamed and the dropped one returns with its
        // changed name. Both names are read back below, so a merge must write the incoming name
        // rather than keep the stored one.
        folha = new Source("folha", "Folha de S.Paulo", "https://folha.example", true, false, Collections.emptyList());
        viewModel.getNetworkServiceSourcesListener().onFetchSuccess(new SourcesResponse(4,
                Arrays.asList(folha, globo), Arrays.asList(), Collections.emptyList(), null, null, null, "support@example.org"));
        await(() -> db().sourceDao().getAllSources().size() == 2);
        assertEquals("O Globo Online", value(db().sourceDao().findById("globo")).getName());
        assertEquals("Folha de S.Paulo", value(db().sourceDao().findById("folha")).getName());
    }

    @Test
    public void featuredVisibleAndBookmarkFlagsAreWrittenAndRead() throws Exception {
        // Rows go straight in through each DAO implementation's insertionAdapter, so only the
        // update and query methods under test are exercised.
        AppRoomDatabase db = db();
        ((app.dao.SourceDaoImpl) db.sourceDao()).insertionAdapter.insert(Arrays.asList(
                new Source("a", "A", "l", true, false, Collections.emptyList()),
                new Source("b", "B", "l", true, true, Collections.emptyList())));
        // The flags are swapped: a starts unfeatured and b featured, so afterwards a is the only
        // featured source, both in the observable query and in the plain one.
        db.sourceDao().updateFeatured("a", true);
        db.sourceDao().updateFeatured("b", false);
        List<Source> featured = value(db.sourceDao().observeFeatured());
        assertEquals(1, featured.size());
        assertEquals("a", featured.get(0).getId());
        assertEquals(1, db.sourceDao().getFeatured().size());

        ((app.dao.MainMenuItemDaoImpl) db.mainMenuItemDao()).insertionAdapter.insert(new MainMenuItem("local", 0, 0, "local"));
        // An item made invisible drops out of the visible-items query, which is then empty because
        // this is the only item.
        db.mainMenuItemDao().updateVisible("local", false);
        assertTrue(value(db.mainMenuItemDao().observeVisibleMainMenuItems()).isEmpty());

        ((app.dao.CategoryDaoImpl) db.categoryDao()).insertionAdapter.insert(
                new Category("c", "C", "a", "A", true, "local", "u", false, false, "br"));
        // The two featured flags of a category are set by separate updates, and the second must
        // not clear the first. The last argument is a, the source id the row was inserted with.
        db.categoryDao().updateFeaturedLocal("c", true, "a");
        db.categoryDao().updateFeaturedInternational("c", true);
        Category category = db.categoryDao().getPublisherSources("a").get(0);
        assertTrue(category.getFeaturedLocal() && category.getFeaturedInternational());

        ((app.dao.HeadlineDaoImpl) db.headlineDao()).insertionAdapter.insert(Arrays.asList(
                headline("old", "a", 100), headline("new", "a", 200), headline("other", "b", 300)));
        // Bookmarking works both ways: the bookmarks query returns the row while the flag is set
        // and nothing once it is cleared.
        db.headlineDao().setBookmarked("old", true);
        assertEquals("old", value(db.headlineDao().getBookmarked()).get(0).getId());
        db.headlineDao().setBookmarked("old", false);
        assertTrue(value(db.headlineDao().getBookmarked()).isEmpty());
    }

    @Test
    public void headlinesBySourceLeaveOutOlderOnesAndResetClearsTables() throws Exception {
        AppRoomDatabase db = db();
        ((app.dao.HeadlineDaoImpl) db.headlineDao()).insertionAdapter.insert(Arrays.asList(
                headline("old", "a", 100), headline("new", "a", 200), headline("other", "b", 300)));
        // old is bookmarked before pruning, yet deleteOlderThan(150) still removes it, because
        // localDate 100 is below the cutoff and 200 is not.
        db.headlineDao().setBookmarked("old", true);
        db.headlineDao().deleteOlderThan(150);
        // Of the two remaining rows only new belongs to source a; other, from b, is filtered out.
        List<Headline> bySource = value(db.headlineDao().getByContentTypeAndSources("local", Collections.singletonList("a")));
        assertEquals(1, bySource.size());
        assertEquals("new", bySource.get(0).getId());

        db.headlineDao().setBookmarked("new", true);
        // reset keeps bookmarked headlines and drops the rest, so of new and other only new
        // survives.
        db.headlineDao().reset();
        List<String> kept = new ArrayList<>();
        for (Headline h : value(db.headlineDao().getBookmarked())) kept.add(h.getId());
        assertEquals(Collections.singletonList("new"), kept);

        ((app.dao.CategoryDaoImpl) db.categoryDao()).insertionAdapter.insert(
                new Category("c", "C", "a", "A", true, "local", "u", false, false, "br"));
        // deleteAll on categories is checked on its own, before clearAllTables empties every
        // table, bookmarked headlines included.
        db.categoryDao().deleteAll();
        assertTrue(db.categoryDao().getPublisherSources("a").isEmpty());
        db.clearAllTables();
        assertTrue(value(db.headlineDao().getBookmarked()).isEmpty());
    }

    @Test
    public void preferencesDefaultToThreeDaysAndFiveMinutes() {
        // 259200000 ms is 3 × 86,400,000, three days; 300000 ms is 5 × 60,000, five minutes; 0
        // means local sources were never updated.
        assertEquals(259200000L, AppPreferences.getContentAge());
        assertEquals(300000L, AppPreferences.getRefreshFrequency());
        assertEquals(0L, AppPreferences.getLastNonAdsenseLocalSourcesUpdate());
        // Storing the list also stamps the update time, which the last check sees as above 0. The
        // ids become a string set, so two distinct ids give size 2 and a repeated one would count
        // once.
        AppPreferences.putNonAdSenseLocalSources(Arrays.asList("x", "y"));
        assertEquals(2, AppPreferences.preferences.getStringSet("non_adsense_local_sources", null).size());
        assertTrue(AppPreferences.getLastNonAdsenseLocalSourcesUpdate() > 0);
    }
}

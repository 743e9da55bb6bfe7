/*
 * Robolectric tests that drive the app from its launcher screen into the home screen, using the
 * test server from AppTest, then check what home does: registration, edit dialogs that write to
 * Room, error and offline dialogs, reset routing, notification deep links, review prompt counting
 * and timed refreshers. The shared path is startApp, which builds StartActivity and waits for the
 * intent it starts, then openHome, which builds MainActivity from that intent and waits for
 * loading to end. SettingsTest reuses the static helpers here (startApp, row, sections, db,
 * nextStarted), so changing them affects both classes.
 */
package com.valtedor.news.view_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.headlines.model.HeadlineEntry;
import app.menu.MenuSectionAdapter;
import app.tasks.AppPreferences;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;
import com.valtedor.news.view_layer.headlines.activities.HeadlinesMajorActivity;
import com.valtedor.news.view_layer.home.activities.MainActivityResetSource;
import com.valtedor.news.view_layer.home.activities.MainActivity;
import com.valtedor.news.view_layer.reset.ResetActivity;
import com.valtedor.news.view_layer.reset.ResetType;
import com.valtedor.news.view_layer.start.StartActivity;

import kotlinx.coroutines.GlobalScope;

import news.model.Source;

import nl.sentongo.brazil_noticias_mais.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * Calls server() before each test; the error test later stops it and calls server() again.
     */
    @Before
    public void startServer() {
        server();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Polls with await until the shadow application reports a started activity; the one-slot array
     * lets the lambda hand the intent back, since a captured local must be effectively final.
     */
    static Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The home list's adapter holds two inner adapters, sourceAdapter and menuAdapter, and the
     * tests read their items and counts.
     */
    static MenuSectionAdapter sections(MainActivity main) {
        return (MenuSectionAdapter) ((RecyclerView) main.findViewById(R.id.rv_main)).getAdapter();
    }

    /** Starts the app as its launcher does and returns the home screen it opens, loaded. */
    public static MainActivity startApp() throws Exception {
        // setup() drives the activity through create, start and resume, so the launcher's
        // forwarding logic runs here.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Intent next = nextStarted();
        // The launcher must forward to MainActivity and finish itself, or the back stack would
        // keep the start screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.get().isFinishing());
        return openHome(next);
    }

    static MainActivity openHome(Intent intent) throws Exception {
        // Home loads asynchronously. Waiting until the progress layout is gone and both adapters
        // hold items keeps later assertions from racing the load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await(() -> main.progressLayout.getVisibility() == View.GONE
                && sections(main).sourceAdapter.getItemCount() > 0 && sections(main).menuAdapter.getItemCount() > 0);
        return main;
    }

    static AppRoomDatabase db() {
        // Every test reaches Room through this getInstance call, so the tests and the app read and
        // write the same database.
        return AppRoomDatabase.companion.getInstance(GlobalScope.INSTANCE);
    }

    /** The section row of the home list at the given position, laid out. */
    static View row(MainActivity main, int position) {
        // findViewByPosition returns null for rows that are not laid out, so the list is laid out
        // first.
        RecyclerView list = main.findViewById(R.id.rv_main);
        layOut(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void firstStartRegistersAndShowsTheServersCategoriesAndFeaturedSources() throws Exception {
        // The expected counts come from the test server's data: 8 menu items, 2 featured sources,
        // and Folha first.
        MainActivity main = startApp();
        // The user id stored on the device must appear as a key in the server's users map, which
        // shows that the first start registered it.
        assertTrue(server().users.containsKey(crypto.UserCredentials.readUserId().getUserId()));
        assertEquals(8, sections(main).menuAdapter.getItemCount());
        assertEquals(2, sections(main).sourceAdapter.getItemCount());
        assertEquals("Folha", sections(main).sourceAdapter.sources.get(0).getName());
    }

    @Test
    public void editDialogsWriteVisibilityAndFeaturedFlagsToRoom() throws Exception {
        MainActivity main = startApp();
        // Row 0 is the menu section; its edit icon opens a multi-choice dialog of menu items.
        row(main, 0).findViewById(R.id.iv_edit_menu).performClick();
        AlertDialog menuDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds where "sports" sits in Room's menu list. The click below uses that position, which
        // relies on the dialog listing items in the same order as the DAO.
        int index = 0;
        while (!db().mainMenuItemDao().getMainMenuItems().get(index).getId().equals("sports")) index++;
        layOut(menuDialog.getWindow().getDecorView());
        // sports starts visible, so this click unchecks it; confirming should then hide it and
        // drop the home menu from 8 to 7 items.
        menuDialog.getListView().performItemClick(null, index, index);
        click(menuDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(db().mainMenuItemDao().getMainMenuItems().get(index).isVisible());
        await(() -> sections(main).menuAdapter.getItemCount() == 7);

        // Row 1 is the sources section. Checking estadao adds a third featured source to the two
        // from the server, and the home list follows once Room changes.
        row(main, 1).findViewById(R.id.iv_edit_source).performClick();
        AlertDialog sourceDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int estadao = 0;
        while (!db().sourceDao().getAllSources().get(estadao).getId().equals("estadao")) estadao++;
        layOut(sourceDialog.getWindow().getDecorView());
        sourceDialog.getListView().performItemClick(null, estadao, estadao);
        click(sourceDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        int featured = 0;
        for (Source source : db().sourceDao().getAllSources()) if (source.getFeatured()) featured++;
        assertEquals(3, featured);
        await(() -> sections(main).sourceAdapter.getItemCount() == 3);
    }

    @Test
    public void serverErrorShowsThePopupAndItsRetryFetchesAgain() throws Exception {
        startApp();
        // The server is stopped only after startApp, so Room already holds data and only the new
        // home screen's fetch fails.
        stopServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] retry = new View[1];
        // Waits for any view showing the error popup's neutral button text, which is the retry
        // control.
        await(() -> (retry[0] = withText(main.getWindow().getDecorView(), main.getString(R.string.error_fetching_main_content_neutral_button))) != null);
        assertEquals(View.GONE, main.progressLayout.getVisibility());
        // The server is back before retry is clicked, so the second fetch succeeds. The progress
        // layout becomes visible on the click itself and hides again when loading ends.
        server();
        retry[0].performClick();
        assertEquals(View.VISIBLE, main.progressLayout.getVisibility());
        await(() -> main.progressLayout.getVisibility() == View.GONE);
        assertNull(withText(main.getWindow().getDecorView(), main.getString(R.string.error_fetching_main_content_neutral_button)));
    }

    @Test
    public void noConnectionShowsTheInternetDialog() throws Exception {
        // The shadow connectivity manager reports no networks and a null active network, which the
        // start screen must treat as offline.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(StartActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // alertTitle is the title view inside AppCompat alert dialogs.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(app().getString(R.string.error_internet_title), title.getText().toString());
    }

    @Test
    public void childScreenResultsLeadToPartialOrCompleteReset() throws Exception {
        MainActivity main = startApp();
        for (MainActivityResetSource source : new MainActivityResetSource[] {MainActivityResetSource.HEADLINES, MainActivityResetSource.SETTINGS}) {
            // Starts a child for result with request code 2020, then has the shadow deliver a
            // result carrying the reset source, as if the child had returned.
            main.startActivityForResult(new Intent(main, HeadlinesMajorActivity.class), 2020);
            Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(request, 2020, new Intent().putExtra("MainActivityResetSourceKey", source));
            Intent reset = nextStarted();
            assertEquals(ResetActivity.class.getName(), reset.getComponent().getClassName());
            // HEADLINES must map to a PARTIAL reset and SETTINGS to a COMPLETE one.
            assertEquals(source == MainActivityResetSource.HEADLINES ? ResetType.PARTIAL : ResetType.COMPLETE, reset.getSerializableExtra("ResetTypeKey"));
        }
    }

    @Test
    public void anotherServerDatabaseVersionLeadsHomeToAPartialReset() throws Exception {
        startApp();
        // Overwrites the stored server database version with 0 so the next home screen sees a
        // version other than the one it stored on first start.
        AppPreferences.preferences.edit().putInt("server_db_version", 0).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent reset = nextStarted();
        assertEquals(ResetActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(ResetType.PARTIAL, reset.getSerializableExtra("ResetTypeKey"));
        // Home must finish itself after handing off to the reset screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationDeepLinksOpenTheirDestination() throws Exception {
        startApp();
        // A "menu" notification with destination "sports" opens headlines whose HeadlineEntry
        // carries sports as its source id.
        Intent menu = new Intent(app(), MainActivity.class).putExtra("NotificationIntentKey", "menu").putExtra("NotificationIntentDestinationKey", "sports");
        Robolectric.buildActivity(MainActivity.class, menu).setup();
        HeadlineEntry sports = nextStarted().getParcelableExtra("ViewContextKey");
        assertEquals("sports", sports.getSourceId());

        // A "source" notification opens headlines whose entry carries globo as its local news id
        // and type 4.
        Intent source = new Intent(app(), MainActivity.class).putExtra("NotificationIntentKey", "source").putExtra("NotificationIntentDestinationKey", "globo");
        Robolectric.buildActivity(MainActivity.class, source).setup();
        HeadlineEntry globo = nextStarted().getParcelableExtra("ViewContextKey");
        assertEquals("globo", globo.getLocalNewsId());
        assertEquals(4, globo.getType());
        // After globo is unfeatured, the main looper is idled 50 times with 10 ms sleeps, about
        // half a second, and no further activity may start. So a Room change must not replay the
        // deep link.
        db().sourceDao().updateFeatured("globo", false);
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(shadowOf(app()).getNextStartedActivity());

        // An "update" notification opens the update dialog straight away instead of starting
        // another screen.
        Intent update = new Intent(app(), MainActivity.class).putExtra("NotificationIntentKey", "update").putExtra("NotificationIntentDestinationKey", "update");
        Robolectric.buildActivity(MainActivity.class, update).setup();
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(app().getString(R.string.update_title), title.getText().toString());
    }

    @Test
    public void reviewPromptShowsOnTheThirtiethOpenOnly() throws Exception {
        startApp();
        // With the count at 29, the next open raises it to 30 without showing the review dialog;
        // the open after that must show it.
        AppPreferences.setReviewDelayCount(29);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Passes either when no dialog was shown or when the latest dialog lacks the review
        // button.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.cv_review_yes) == null);
        assertEquals(30, AppPreferences.getReviewDelayCount());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.cv_review_yes));
        // Clicking yes must record that the app was reviewed.
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_review_yes).performClick();
        assertTrue(AppPreferences.getAppReviewed());
    }

    @Test
    public void tenMinuteRefreshersRenewTheNonAdSenseListAndDropOldHeadlines() throws Exception {
        MainActivity main = startApp();
        // Marks the non-AdSense source list as updated 25 hours ago and empties it, so the
        // refresher must fetch it again.
        AppPreferences.preferences.edit().putLong("non_adsense_local_sources_updated", System.currentTimeMillis() - 25 * 3600000L)
                .putStringSet("non_adsense_local_sources", new java.util.HashSet<>()).commit();
        ((app.dao.HeadlineDaoImpl) db().headlineDao()).insertionAdapter.insert(new news.model.Headline("old", "t", "c", "globo", "O Globo", "br",
                "politics", "Política", "local", "l", "", "a", "g", System.currentTimeMillis() - 5 * 86400000L, false));
        // Moves the main looper's clock ahead 10 minutes so the refreshers fire. The refresh must
        // restore estadao to the set and remove the five-day-old politics headline inserted above.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        await(() -> AppPreferences.preferences.getStringSet("non_adsense_local_sources", null).contains("estadao")
                && value(db().headlineDao().getByCategory("politics")).isEmpty());
        // The refresh must also record its own time, within the last minute.
        assertTrue(System.currentTimeMillis() - AppPreferences.getLastNonAdsenseLocalSourcesUpdate() < 60000L);
    }
}

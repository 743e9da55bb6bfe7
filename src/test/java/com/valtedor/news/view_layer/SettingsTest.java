/*
 * Robolectric tests for the settings screen (theme, refresh frequency, content age, reset, data
 * deletion, about links) and for the contact screen. Each test reaches settings through home:
 * openSettings clicks the settings tile in the home menu grid, takes the intent that click starts
 * and builds SettingsActivity from it. find scrolls the settings list row by row to reach a
 * control by id, and choose picks an entry in the latest list dialog and confirms it. Home and
 * Room access come from HomeTest's static helpers.
 */
package com.valtedor.news.view_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.AppPreferences;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;
import com.valtedor.news.view_layer.contact.activities.ContactActivity;
import com.valtedor.news.view_layer.delete.DeleteActivity;
import com.valtedor.news.view_layer.headlines.activities.HeadlinesMajorActivity;
import com.valtedor.news.view_layer.home.activities.MainActivityResetSource;
import com.valtedor.news.view_layer.home.activities.MainActivity;
import com.valtedor.news.view_layer.reset.ResetActivity;
import com.valtedor.news.view_layer.reset.ResetType;
import com.valtedor.news.view_layer.settings.activities.SettingsActivity;
import com.valtedor.news.view_layer.start.StartActivity;

import crypto.UserCredentials;

import nl.sentongo.brazil_noticias_mais.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /**
     * Calls server() before each test, as HomeTest does.
     */
    @Before
    public void startServer() {
        server();
    }

    static SettingsActivity openSettings(MainActivity main) throws Exception {
        // Row 0 of home is the menu section, and the menu grid is a RecyclerView nested inside it
        // that must be laid out on its own.
        RecyclerView grid = HomeTest.row(main, 0).findViewById(R.id.rv_menu);
        layOut(grid);
        int position = 0;
        while (!HomeTest.sections(main).menuAdapter.items.get(position).getId().equals("settings")) position++;
        grid.getLayoutManager().findViewByPosition(position).performClick();
        // The tile starts settings for result; its intent is taken from the activity's shadow.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Clears the application's queue of started activities so that a later
        // HomeTest.nextStarted returns only intents started after settings opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /** The settings row holding the view with that id, laid out. */
    static View find(Activity settings, int id) {
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            layOut(list);
            View row = list.getLayoutManager().findViewByPosition(position);
            if (row != null && row.findViewById(id) != null) return row.findViewById(id);
        }
        throw new AssertionError("no such view");
    }

    /**
     * index is the position in the dialog's list. The click selects it and the positive button
     * confirms it.
     */
    static void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        layOut(dialog.getWindow().getDecorView());
        dialog.getListView().performItemClick(null, index, index);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static AppRoomDatabase db() {
        return HomeTest.db();
    }

    @Test
    public void changingTheThemeStoresItAndRecreatesTheScreenDark() throws Exception {
        SettingsActivity settings = openSettings(HomeTest.startApp());
        View dark = find(settings, R.id.rb_theme_dark);
        dark.setPressed(true);
        dark.performClick();
        // The dark theme is stored as 1.
        assertEquals(1, AppPreferences.getAppTheme());
        // A fresh SettingsActivity must pick up the stored theme, so colorPrimaryIcon resolves to
        // the dark color resource.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TypedValue icon = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.colorPrimaryIcon, icon, true);
        assertEquals(R.color.colorPrimaryIconDark, icon.resourceId);
    }

    @Test
    public void frequencyAndAgeChoicesAreStoredAndTheAgeIsUsedByTheNextFetch() throws Exception {
        MainActivity main = HomeTest.startApp();
        SettingsActivity settings = openSettings(main);
        find(settings, R.id.cv_maintenance_refresh).performClick();
        // Entry 2 stores 1800000 ms, which is 30 minutes, and the row's label must then mention
        // 30.
        choose(2);
        assertEquals(1800000L, AppPreferences.getRefreshFrequency());
        assertTrue(((TextView) find(settings, R.id.tv_maintenance_refresh)).getText().toString().contains("30"));
        find(settings, R.id.cv_maintenance_content_age).performClick();
        // Entry 3 stores 604800000 ms, which is 7 × 86400000 ms, seven days.
        choose(3);
        assertEquals(604800000L, AppPreferences.getContentAge());
        HeadlinesMajorActivity local = HeadlinesTest.openMenuItem(main, "local");
        // g3 is six days old: it comes with a content age of seven days.
        await(() -> HeadlinesTest.shown(local).equals(Arrays.asList("f1", "g1", "g2", "g3")));
    }

    @Test
    public void settingsResetBecomesACompleteResetThatEmptiesTheTablesAndRestarts() throws Exception {
        MainActivity main = HomeTest.startApp();
        SettingsActivity settings = openSettings(main);
        find(settings, R.id.cv_maintenance_reset).performClick();
        // Confirms the reset dialog. Settings must finish with a SETTINGS reset source and remove
        // server_db_version first.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(settings.isFinishing());
        assertEquals(MainActivityResetSource.SETTINGS, shadowOf(settings).getResultIntent().getSerializableExtra("MainActivityResetSourceKey"));
        assertFalse(AppPreferences.preferences.contains("server_db_version"));
        // Starts the COMPLETE reset by hand, since HomeTest covers the mapping from SETTINGS to
        // COMPLETE.
        Intent reset = new Intent(main, ResetActivity.class).putExtra("ResetTypeKey", ResetType.COMPLETE);
        Robolectric.buildActivity(ResetActivity.class, reset).setup();
        Intent next = HomeTest.nextStarted();
        // After a complete reset the app restarts at StartActivity, and every checked table must
        // be empty.
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(db().mainMenuItemDao().getMainMenuItems().isEmpty());
        assertTrue(db().sourceDao().getAllSources().isEmpty());
        assertTrue(db().categoryDao().getCategorySources("local").isEmpty());
        assertTrue(db().eventDao().getEvents().isEmpty());
        assertTrue(db().weatherDao().getAllWeather().isEmpty());
        assertTrue(db().publisherDao().getAllPublishers().isEmpty());
    }

    @Test
    public void partialResetKeepsTheUserAndTheMenuAndReturnsHome() throws Exception {
        HomeTest.startApp();
        String user = UserCredentials.readUserId().getUserId();
        Intent reset = new Intent(RuntimeEnvironment.getApplication(), ResetActivity.class).putExtra("ResetTypeKey", ResetType.PARTIAL);
        // A partial reset returns to MainActivity, passing PARTIAL along. It keeps the user id,
        // the 8 menu items and the 3 sources, and empties events and publishers.
        Robolectric.buildActivity(ResetActivity.class, reset).setup();
        Intent next = HomeTest.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ResetType.PARTIAL, next.getSerializableExtra("ResetTypeKey"));
        assertEquals(user, UserCredentials.readUserId().getUserId());
        assertEquals(8, db().mainMenuItemDao().getMainMenuItems().size());
        assertEquals(3, db().sourceDao().getAllSources().size());
        assertTrue(db().eventDao().getEvents().isEmpty());
        assertTrue(db().publisherDao().getAllPublishers().isEmpty());
    }

    /** The live threads of plain executors (java.util.concurrent's default names). */
    static java.util.Set<Thread> executorThreads() {
        java.util.Set<Thread> threads = new java.util.HashSet<>();
        // Threads from java.util.concurrent.Executors' default factory are named
        // "pool-N-thread-M", so the prefix picks them out.
        for (Thread thread : Thread.getAllStackTraces().keySet()) if (thread.isAlive() && thread.getName().startsWith("pool-")) threads.add(thread);
        return threads;
    }

    @Test
    public void deleteMyDataRemovesTheUserOnTheServerAndEveryLocalTable() throws Exception {
        MainActivity main = HomeTest.startApp();
        String user = UserCredentials.readUserId().getUserId();
        // Snapshots the executor threads that already exist so that only threads the deletion
        // starts are checked at the end.
        java.util.Set<Thread> before = executorThreads();
        SettingsActivity settings = openSettings(main);
        find(settings, R.id.cv_maintenance_delete).performClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the delete dialog must start DeleteActivity, which is then built from that
        // intent.
        Intent delete = HomeTest.nextStarted();
        assertEquals(DeleteActivity.class.getName(), delete.getComponent().getClassName());
        DeleteActivity activity = Robolectric.buildActivity(DeleteActivity.class, delete).setup().get();
        // The progress bar hiding marks the end of the deletion. By then the user must be gone
        // from the server, the user_id_v preference removed and all checked tables empty.
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertFalse(server().users.containsKey(user));
        assertFalse(AppPreferences.preferences.contains("user_id_v"));
        assertTrue(db().mainMenuItemDao().getMainMenuItems().isEmpty());
        assertTrue(db().sourceDao().getAllSources().isEmpty());
        assertTrue(db().categoryDao().getCategorySources("local").isEmpty());
        assertTrue(db().eventDao().getEvents().isEmpty());
        assertTrue(db().weatherDao().getAllWeather().isEmpty());
        assertTrue(db().publisherDao().getAllPublishers().isEmpty());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.settings_maintenance_delete_data_confirmed), message.getText().toString());
        // Each step's executor ends with its step.
        for (int i = 0; i < 100 && !before.containsAll(executorThreads()); i++) Thread.sleep(10);
        // Polls up to 100 times with 10 ms sleeps, about one second, until every live executor
        // thread is one that existed before the deletion.
        assertTrue(before.containsAll(executorThreads()));
    }

    @Test
    public void externalLinksBuildTheirIntents() throws Exception {
        // Registers a dummy activity that handles ACTION_SEND for text/plain, so the share row has
        // a target to resolve.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName sharer = new ComponentName("org.example.share", "org.example.share.Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sharer, filter);
        SettingsActivity settings = openSettings(HomeTest.startApp());
        // null marks the share row, whose started intent is a wrapper. The sent text sits in its
        // EXTRA_INTENT, and that text must contain the app name.
        String[] expected = {"market://details?id=nl.sentongo.brazil_noticias_mais", null, "fb://page/100000000000000",
                "twitter://user?user_id=1000000000", settings.getString(R.string.settings_about_privacy_and_terms_link)};
        int[] rows = {R.id.cv_about_rate, R.id.cv_about_share, R.id.cv_about_facebook, R.id.cv_about_twitter, R.id.cv_about_privacy_terms};
        // Each row must start an ACTION_VIEW intent whose data string equals the expected link.
        for (int i = 0; i < rows.length; i++) {
            find(settings, rows[i]).performClick();
            Intent started = shadowOf(settings).getNextStartedActivity();
            if (expected[i] == null) {
                Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.app_name)));
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(expected[i], started.getDataString());
            }
        }
        // Without an app for market links, rating opens the store's web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, the rate row must fall back to the https store page.
        HeadlinesTest.canHandle(Intent.ACTION_VIEW, null, "https");
        find(settings, R.id.cv_about_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=nl.sentongo.brazil_noticias_mais", shadowOf(settings).getNextStartedActivity().getDataString());
        find(settings, R.id.cv_about_copyright).performClick();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.settings_about_copyright_title)));
        find(settings, R.id.cv_about_disclaimer).performClick();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.settings_about_disclaimer_title)));
        // The version row must end with "4.7".
        assertTrue(((TextView) find(settings, R.id.tv_about_app_version)).getText().toString().endsWith("4.7"));
    }

    @Test
    public void contactScreenListsThePublishersHeldInRoom() throws Exception {
        HomeTest.startApp();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The adapter is set asynchronously, so the test waits for it before laying out the list.
        await(() -> contact.binding.recyclerView.getAdapter() != null);
        layOut(contact.binding.recyclerView);
        // Room holds three publishers from the startup fetch, and the list must show all of them.
        assertEquals(3, contact.binding.recyclerView.getAdapter().getItemCount());
        assertNotNull(withText(contact.binding.recyclerView, "contato@folha.example.org"));
        HeadlinesTest.canHandle(Intent.ACTION_SENDTO, null, "mailto");
        ((View) withText(contact.binding.recyclerView, "suporte@noticias.example.org").getParent()).performClick();
        // Clicking the support address's row must start a mail intent with that address as the
        // first recipient.
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals("suporte@noticias.example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}

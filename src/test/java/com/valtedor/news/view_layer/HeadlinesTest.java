/*
 * Robolectric UI tests of the headline screens, with server() called before each test. Helpers go
 * from MainActivity to a HeadlinesMajorActivity by tapping a menu cell, read the shown headline
 * ids, and find list rows by position or by kind; openLocal and openDetail are the usual starting
 * points. The tests cover the content-age filter, an international section, category sub-lists,
 * the in-screen detail with bookmarking, sharing, the publisher contacts and reading online, the
 * filter and feed-option dialogs, and the reset result when the stored server database version is
 * lower.
 */
package com.valtedor.news.view_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.headlines.detail.HeadlinesListFragment;
import app.tasks.AppPreferences;

import com.valtedor.news.view_layer.headlines.activities.HeadlinesMajorActivity;
import com.valtedor.news.view_layer.headlines.activities.HeadlinesMinorActivity;
import com.valtedor.news.view_layer.home.activities.MainActivityResetSource;
import com.valtedor.news.view_layer.home.activities.MainActivity;

import news.model.Headline;
import news.ui.HeadlinesAdapter;

import nl.sentongo.brazil_noticias_mais.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest extends AppTest {

    @Before
    public void startServer() {
        server();
    }

    /** Taps the home screen's menu item and opens the headlines screen it leads to. */
    static HeadlinesMajorActivity openMenuItem(MainActivity main, String id) throws Exception {
        HomeTest.row(main, 0);
        RecyclerView grid = HomeTest.row(main, 0).findViewById(R.id.rv_menu);
        layOut(grid);
        // This is a linear search for the cell's id. An id that is not in the menu runs past the
        // list and throws, and findViewByPosition gives null for a cell the laid-out grid does not
        // show.
        int position = 0;
        while (!HomeTest.sections(main).menuAdapter.items.get(position).getId().equals(id)) position++;
        grid.getLayoutManager().findViewByPosition(position).performClick();
        // The menu cell starts its screen for a result, so the intent is taken from that queue and
        // replayed into a fully set-up HeadlinesMajorActivity.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HeadlinesMajorActivity.class, intent).setup().get();
    }

    static RecyclerView list(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_headlines);
        layOut(list);
        return list;
    }

    /**
     * The ids pass through a TreeSet, so the result is sorted and has no repeats; comparisons
     * ignore list order and a headline shown twice. With no adapter yet the result is empty, so
     * await conditions can poll it early.
     */
    static List<String> shown(android.app.Activity activity) {
        List<String> ids = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        if (adapter != null) for (Headline h : ((HeadlinesAdapter) adapter).getHeadlines()) ids.add(h.getId());
        return new ArrayList<>(new TreeSet<>(ids));
    }

    static HeadlinesMajorActivity openLocal() throws Exception {
        HeadlinesMajorActivity local = openMenuItem(HomeTest.startApp(), "local");
        // Ready means three headlines shown and the progress layout gone, so callers start from a
        // finished load.
        await(() -> shown(local).size() == 3 && local.progressLayout.getVisibility() == View.GONE);
        return local;
    }

    /** The first view of the list's row at the position. */
    static View rowAt(android.app.Activity activity, int position) {
        RecyclerView list = list(activity);
        // The list is scrolled and laid out again because findViewByPosition only finds rows that
        // are attached.
        list.scrollToPosition(position);
        layOut(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static int positionOf(HeadlinesAdapter adapter, java.util.function.Predicate<news.model.ListItem> test) {
        // Scans the adapter's items in order and returns the first match; no match fails the test
        // with an AssertionError.
        for (int i = 0; i < adapter.getItemCount(); i++) if (test.test(adapter.getMItems().get(i))) return i;
        throw new AssertionError("no such row");
    }

    @Test
    public void localListShowsTheServersHeadlinesLeavingOutOlderThanTheContentAge() throws Exception {
        HeadlinesMajorActivity local = openLocal();
        // g3 is six days old; the default content age is three days.
        List<String> expected = new ArrayList<>(java.util.Arrays.asList("f1", "g1", "g2"));
        // The expectation is written sorted, matching what shown() returns.
        assertEquals(expected, shown(local));
    }

    @Test
    public void internationalSectionShowsTheHeadlinesOfItsFeedsOnly() throws Exception {
        HeadlinesMajorActivity sports = openMenuItem(HomeTest.startApp(), "sports");
        await(() -> !shown(sports).isEmpty() && sports.progressLayout.getVisibility() == View.GONE);
        // Only these two ids may appear; headlines from other feeds must stay out of the section.
        assertEquals(java.util.Arrays.asList("b1", "s1"), shown(sports));
    }

    @Test
    public void categoryHeaderOpensTheSubListOfThatCategory() throws Exception {
        HeadlinesMajorActivity local = openLocal();
        HeadlinesAdapter adapter = (HeadlinesAdapter) list(local).getAdapter();
        // The header is found by its category id rather than a fixed position, so the test holds
        // whatever rows come before it.
        int header = positionOf(adapter, item -> item instanceof news.model.ClickableCategoryItem
                && ((news.model.ClickableCategoryItem) item).getCategoryHeader().getCategoryId().equals("politics"));
        rowAt(local, header).performClick();
        // The header tap starts HeadlinesMinorActivity, which is built here from the captured
        // intent; its list must hold g1 alone.
        Intent intent = HomeTest.nextStarted();
        assertEquals(HeadlinesMinorActivity.class.getName(), intent.getComponent().getClassName());
        HeadlinesMinorActivity minor = Robolectric.buildActivity(HeadlinesMinorActivity.class, intent).setup().get();
        await(() -> !shown(minor).isEmpty());
        assertEquals(java.util.Collections.singletonList("g1"), shown(minor));
    }

    /** Opens the detail of headline g1 from the local list. */
    static HeadlinesMajorActivity openDetail() throws Exception {
        HeadlinesMajorActivity local = openLocal();
        HeadlinesAdapter adapter = (HeadlinesAdapter) list(local).getAdapter();
        int row = positionOf(adapter, item -> item instanceof news.model.HeadlineItem
                && ((news.model.HeadlineItem) item).getHeadline().getId().equals("g1"));
        rowAt(local, row).performClick();
        // This runs the work the tap posted to the main looper. The detail then shows inside this
        // same activity, which is where callers look for the detail views.
        shadowOf(Looper.getMainLooper()).idle();
        return local;
    }

    @Test
    public void tappingAHeadlineOpensItsDetailWithTheArticle() throws Exception {
        HeadlinesMajorActivity local = openDetail();
        TextView title = local.findViewById(R.id.tv_headline_detail_title);
        assertEquals("Congresso aprova orçamento", title.getText().toString());
        TextView publisher = local.findViewById(R.id.tv_headline_detail_publisher);
        assertEquals("Publicado por O Globo", publisher.getText().toString());
        android.webkit.WebView web = local.findViewById(R.id.webView_detail_headline);
        // The article reaches the WebView through loadDataWithBaseURL, so the check reads the last
        // data string Robolectric recorded.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Congresso aprova orçamento"));
    }

    @Test
    public void bookmarkThenUnbookmarkChangesTheBookmarksList() throws Exception {
        HeadlinesMajorActivity local = openDetail();
        // The bookmark toggle is a menu item of the detail screen; the second tap below clears it.
        shadowOf(local).clickMenuItem(R.id.action_bookmark);
        await(() -> HomeTest.db().headlineDao() != null);
        // A new MainActivity opens the bookmarks screen while the detail stays open, so the later
        // unbookmark must reach a bookmarks list that is already showing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HeadlinesMajorActivity bookmarks = openMenuItem(main, "bookmarks");
        await(() -> shown(bookmarks).equals(java.util.Collections.singletonList("g1")));
        // The example card shows only while the bookmarks list is empty.
        assertEquals(View.GONE, bookmarks.findViewById(R.id.cv_bookmark_example).getVisibility());
        shadowOf(local).clickMenuItem(R.id.action_bookmark);
        await(() -> shown(bookmarks).isEmpty());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.cv_bookmark_example).getVisibility());
    }

    @Test
    public void sharingBuildsTheSendIntentWithTitleAndLink() throws Exception {
        // An activity matching ACTION_SEND with text/plain is registered so the share intent
        // resolves on the shadow package manager.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName sharer = new ComponentName("org.example.share", "org.example.share.Share");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sharer, filter);
        HeadlinesMajorActivity local = openDetail();
        // Cleared so that the next started activity is the one from the share tap, not from
        // earlier navigation.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        local.findViewById(R.id.cv_headline_detail_share).performClick();
        Intent chooser = shadowOf(local).getNextStartedActivity();
        // The share goes through a chooser whose EXTRA_INTENT holds the real send intent. Its text
        // is the title, a blank line, then the headline link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Congresso aprova orçamento\n\nhttps://news.example.org/g1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingASubListBeforeItsHeadlinesArriveSharesNothing() throws Exception {
        // The entry is built directly and the activity is only created and started, so the
        // fragment exists before any headline has arrived.
        app.headlines.model.HeadlineEntry politics = new app.headlines.model.HeadlineEntry(5, "Política", "br", "default", null, "globo", "politics", null, null);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HeadlinesMinorActivity.class).putExtra("ViewContextKey", politics);
        HeadlinesMinorActivity minor = Robolectric.buildActivity(HeadlinesMinorActivity.class, intent).create().start().get();
        // Runs the pending fragment transaction so that findFragmentByTag can return the fragment.
        minor.getSupportFragmentManager().executePendingTransactions();
        HeadlinesListFragment fragment = (HeadlinesListFragment) minor.getSupportFragmentManager().findFragmentByTag("Headlines_List_Fragment_Minor");
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // This is menu action 0 with a null item. Finding the same latest dialog before and after
        // means no share dialog was opened.
        new app.headlines.detail.HeadlineMenuItemListener(fragment, 0).onMenuItemClick(null);
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void filterDialogChoiceChangesWhichSourcesTheNextFetchAsksFor() throws Exception {
        HeadlinesMajorActivity local = openLocal();
        HeadlinesListFragment fragment = (HeadlinesListFragment) local.getSupportFragmentManager().findFragmentByTag("Headlines_List_Fragment_Major");
        // Both sources start in the default set; the TreeSet sorts them so the order does not
        // matter.
        assertEquals(java.util.Arrays.asList("folha", "globo"), new ArrayList<>(new TreeSet<>(fragment.getDefaultSources())));
        // Menu action 1 opens the options dialog, whose edit entry opens the source filter list.
        new app.headlines.detail.HeadlineMenuItemListener(fragment, 1).onMenuItemClick(null);
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(options.findViewById(R.id.action_edit));
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        layOut(filter.getWindow().getDecorView());
        int folha = 0;
        while (!"Folha".contentEquals(((TextView) filter.getListView().getChildAt(folha)).getText())) folha++;
        // The row is found by its text, and clicking it unchecks that source, which started
        // checked as one of the defaults.
        filter.getListView().performItemClick(null, folha, folha);
        click(filter.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button stores the choice as the fragment's default sources. The list then
        // reloads with only the remaining source's headlines, g1 and g2.
        assertEquals(java.util.Collections.singletonList("globo"), fragment.getDefaultSources());
        await(() -> shown(local).equals(java.util.Arrays.asList("g1", "g2")));
    }

    @Test
    public void newerServerDatabaseVersionClosesTheListAskingForAReset() throws Exception {
        MainActivity main = HomeTest.startApp();
        // The version is lowered after the home screen has started and written synchronously with
        // commit, so the local screen reads 0 when it opens.
        AppPreferences.preferences.edit().putInt("server_db_version", 0).commit();
        HeadlinesMajorActivity local = openMenuItem(main, "local");
        // The list screen finishes itself instead of showing headlines, and the result it leaves
        // is checked below.
        await(local::isFinishing);
        assertEquals(2020, shadowOf(local).getResultCode());
        assertEquals(MainActivityResetSource.HEADLINES, shadowOf(local).getResultIntent().getSerializableExtra("MainActivityResetSourceKey"));
    }

    /**
     * Registers a handler activity for an action, an optional MIME type and an optional scheme, so
     * implicit intents of that shape resolve. The class name ends in the action with dots turned
     * into underscores, for example android_intent_action_SENDTO, which gives each action its own
     * component. A malformed type fails the test as an AssertionError.
     */
    static void canHandle(String action, String type, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        try {
            if (type != null) filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        if (scheme != null) filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName handler = new ComponentName("org.example.handler", "org.example.handler." + action.replace('.', '_'));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void detailReadsOnlineAndShowsThePublishersContacts() throws Exception {
        HeadlinesMajorActivity local = openDetail();
        // The publisher's e-mail is filled in asynchronously, so the test waits for it before
        // checking the contacts card.
        await(() -> ((TextView) local.findViewById(R.id.tv_publisher_detail_email)).getText().toString().contains("contato@oglobo.example.org"));
        assertEquals(View.VISIBLE, local.findViewById(R.id.cv_publisher_contact_details).getVisibility());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Reading online opens the headline's link with ACTION_VIEW.
        local.findViewById(R.id.cv_headline_detail_online).performClick();
        Intent online = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, online.getAction());
        assertEquals("https://news.example.org/g1", online.getDataString());
    }

    @Test
    public void feedOptionsShareSeveralHeadlinesAndReportAProblemByEmail() throws Exception {
        // Handlers for plain-text sending and for mailto are registered so that both intents below
        // resolve.
        canHandle(Intent.ACTION_SEND, "text/plain", null);
        canHandle(Intent.ACTION_SENDTO, null, "mailto");
        HeadlinesMajorActivity local = openLocal();
        HeadlinesListFragment fragment = (HeadlinesListFragment) local.getSupportFragmentManager().findFragmentByTag("Headlines_List_Fragment_Major");
        new app.headlines.detail.HeadlineMenuItemListener(fragment, 1).onMenuItemClick(null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.action_share));
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        layOut(share.getWindow().getDecorView());
        // Checking the first two rows selects two headlines for one share.
        share.getListView().performItemClick(null, 0, 0);
        share.getListView().performItemClick(null, 1, 1);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(share.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent send = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Counts the link prefix: a text with two links splits into three pieces, and 3 - 1 gives
        // 2.
        assertEquals(2, text.split("https://news.example.org/").length - 1);

        // The options dialog is reopened for its report entry, which starts a SENDTO intent to the
        // support address with the typed text in the body.
        new app.headlines.detail.HeadlineMenuItemListener(fragment, 1).onMenuItemClick(null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.action_report));
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) report.findViewById(R.id.etWrite)).setText("The list shows nothing new");
        click(report.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent mail = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("suporte@noticias.example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("The list shows nothing new"));
        // The version that Settings shows.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(" v4.7"));
    }
}

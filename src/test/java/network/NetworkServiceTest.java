/*
 * Calls NetworkService.INSTANCE against the local server kept by AppTest. Each call gets a fresh
 * Outcome as its listener, and await runs the main looper until that Outcome records an event,
 * because results arrive asynchronously. Tests that fetch register first, since the server refuses
 * calls whose user id and auth code it does not hold. The ids, counts and contact asserted here
 * come from the data file the server loads.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.headlines.model.HeadlineEntry;
import app.tasks.AppPreferences;

import crypto.UserCredentials;

import news.model.Headline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest extends AppTest {

    /** Records what a call reported. */
    static final class Outcome implements UserInitiateListener, UserDeleteListener, SourcesListener, SourcesNonAdSenseListener, HeadlinesListener {
        /**
         * Events in arrival order. Several callbacks record the same word "success", so tests tell
         * them apart only by which call they made.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The last fetch payload. It stays null after user and error callbacks, and each test
         * casts it to the type its call returns.
         */
        Object response;

        @Override public void onUserSuccess() { events.add("success"); }
        @Override public void onUserDeleteSuccess() { events.add("success"); }
        @Override public void onUserDeleteFailed() { events.add("failed"); }
        @Override public void onFetchError() { events.add("error"); }
        /**
         * Kept apart from "error" because the down-server test expects a headline call to report
         * both, in this order.
         */
        @Override public void onConnectionError() { events.add("connection"); }
        @Override public void onFetchSuccess(SourcesResponse r) { response = r; events.add("success"); }
        @Override public void onFetchSuccess(NonAdSenseSourcesResponse r) { response = r; events.add("success"); }
        @Override public void onFetchSuccess(HeadlinesResponse r) { response = r; events.add("success"); }
    }

    @Before
    public void startServer() {
        // Restarts the server if a test stopped it. server() keeps one static instance for the
        // whole run, so users registered by earlier tests remain on it.
        server();
    }

    /**
     * The list must equal exactly one "success". await returns at the first event, though, so a
     * second event arriving after this check is not seen.
     */
    static Outcome register() throws Exception {
        Outcome outcome = new Outcome();
        NetworkService.INSTANCE.userInitiate(outcome);
        await(() -> !outcome.events.isEmpty());
        assertEquals(Collections.singletonList("success"), outcome.events);
        return outcome;
    }

    /**
     * The TreeSet sorts and de-duplicates the ids, so the assertions do not depend on the server's
     * order. Only the first event is checked.
     */
    static List<String> headlineIds(HeadlineEntry entry, List<String> ids) throws Exception {
        Outcome outcome = new Outcome();
        NetworkService.INSTANCE.fetchHeadlines(entry, ids, outcome);
        await(() -> !outcome.events.isEmpty());
        assertEquals("success", outcome.events.get(0));
        TreeSet<String> result = new TreeSet<>();
        for (Headline h : ((HeadlinesResponse) outcome.response).getHeadlines()) result.add(h.getId());
        return new ArrayList<>(result);
    }

    @Test
    public void registeredUserGetsWhatTheDataFileHoldsForEachRequest() throws Exception {
        register();
        // The credentials the app saved must match what the server stored under that user id.
        DataAuthRequest auth = UserCredentials.readUserId();
        assertEquals(auth.getUserAuthCode(), server().users.get(auth.getUserId()));
        // The stored value is non-empty yet does not contain the plain user id, so the id is not
        // kept there as readable text.
        assertTrue(AppPreferences.preferences.getString("user_id_v", "").length() > 0);
        assertFalse(AppPreferences.preferences.getString("user_id_v", "").contains(auth.getUserId()));

        Outcome sources = new Outcome();
        NetworkService.INSTANCE.fetchSources(sources);
        await(() -> !sources.events.isEmpty());
        SourcesResponse response = (SourcesResponse) sources.response;
        assertEquals(3, response.getLocalSources().size());
        assertEquals("suporte@noticias.example.org", response.getContact());

        Outcome nonAdSense = new Outcome();
        NetworkService.INSTANCE.fetchSourcesNonAdSense(nonAdSense);
        await(() -> !nonAdSense.events.isEmpty());
        assertEquals(Collections.singletonList("estadao"), ((NonAdSenseSourcesResponse) nonAdSense.response).getNonAdSenseLocalSources());

        // Local: the one older than the three-day content age is left out.
        assertEquals(Arrays.asList("g1", "g2"), headlineIds(new HeadlineEntry(1, "Local", "br", "default", null, "local", null, null, null), Collections.singletonList("globo")));
        // Same sports type and source as the next case but a different country value. The results
        // differ, so the entry's country changes what comes back.
        assertEquals(Collections.singletonList("b1"), headlineIds(new HeadlineEntry(2, "Sports", "inter", "sports", null, "sports", null, null, null), Collections.singletonList("bbc-sports")));
        // Of the three source ids passed, verge-tech contributes no id to the result.
        assertEquals(Arrays.asList("b1", "s1"), headlineIds(new HeadlineEntry(3, "Sports", "br", "sports", null, "sports", null, null, null), Arrays.asList("bbc-sports", "espn-sports", "verge-tech")));
        // The server matches nothing when no source ids arrive. f1 coming back therefore means the
        // request still carried a source id that f1 matches, even though the list passed is null.
        assertEquals(Collections.singletonList("f1"), headlineIds(new HeadlineEntry(4, "Folha", "br", "default", "folha", "folha", null, null, null), null));
    }

    @Test
    public void headlineTypesWithoutSourcesSendNothing() throws Exception {
        Outcome outcome = new Outcome();
        // No user is registered here. Any request that was sent would be refused and reach the
        // listener as an error, which the final check would catch.
        NetworkService.INSTANCE.fetchHeadlines(new HeadlineEntry(1, "Local", "br", "default", null, "local", null, null, null), Collections.emptyList(), outcome);
        NetworkService.INSTANCE.fetchHeadlines(new HeadlineEntry(5, "List", "br", "default", null, "local", null, null, null), Collections.singletonList("globo"), outcome);
        // The sleep gives any background call time to finish, and await(() -> true) runs the main
        // looper once so that a posted callback is delivered before the empty check.
        Thread.sleep(200);
        await(() -> true);
        assertTrue(outcome.events.isEmpty());
    }

    @Test
    public void deletedOrWrongUserIsRefused() throws Exception {
        register();
        Outcome delete = new Outcome();
        // After the delete the server no longer holds the user, so the fetch below is refused and
        // reports "error".
        NetworkService.INSTANCE.userDelete(delete);
        await(() -> !delete.events.isEmpty());
        assertEquals("success", delete.events.get(0));

        Outcome sources = new Outcome();
        NetworkService.INSTANCE.fetchSources(sources);
        await(() -> !sources.events.isEmpty());
        assertEquals("error", sources.events.get(0));

        Outcome again = new Outcome();
        // The server refuses the second delete before reaching its delete step, because the user
        // id is unknown; the app reports that as "failed".
        NetworkService.INSTANCE.userDelete(again);
        await(() -> !again.events.isEmpty());
        assertEquals("failed", again.events.get(0));

        register();
        // Re-registering gives fresh credentials. commit() removes the saved auth code
        // synchronously, so the fetch below sends a user id without the matching code and is
        // refused.
        AppPreferences.preferences.edit().remove("user_auth_code_v").commit();
        Outcome wrong = new Outcome();
        NetworkService.INSTANCE.fetchSources(wrong);
        await(() -> !wrong.events.isEmpty());
        assertEquals("error", wrong.events.get(0));
    }

    @Test
    public void serverThatIsDownReachesTheErrorPath() throws Exception {
        register();
        // stopServer copies the users aside and stops listening, so the calls below cannot
        // connect.
        stopServer();
        try {
            Outcome sources = new Outcome();
            NetworkService.INSTANCE.fetchSources(sources);
            await(() -> !sources.events.isEmpty());
            assertEquals("error", sources.events.get(0));

            Outcome headlines = new Outcome();
            NetworkService.INSTANCE.fetchHeadlines(new HeadlineEntry(2, "Sports", "inter", "sports", null, "sports", null, null, null), Collections.singletonList("bbc-sports"), headlines);
            // The headline call reports "connection" and then "error", so this waits for both
            // rather than the first.
            await(() -> headlines.events.size() == 2);
            assertEquals(Arrays.asList("connection", "error"), headlines.events);
        } finally {
            // Restarts the server on the same port with the saved users even when an assertion
            // above fails, so later tests still reach it.
            server();
        }
    }
}

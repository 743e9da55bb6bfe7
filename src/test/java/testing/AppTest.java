package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import newsapi.NewsApiServer;

import org.junit.After;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: one news API stand-in for the whole run, the app's native settings
 * pointed at it, and waiting for the main looper and the app's background work.
 */
public abstract class AppTest {
    public static final String AUTH_CODE = "client-auth-code";
    private static NewsApiServer server;
    private static int port;
    private static final java.util.Map<String, String> users = new java.util.HashMap<>();

    /** The running stand-in; a test that stopped it gets it back on the same port. */
    public static synchronized NewsApiServer server() {
        try {
            if (server == null) {
                server = new NewsApiServer(port, Paths.get("stubs/server/news-data.json"), AUTH_CODE);
                server.users.putAll(users);
                port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
                System.setProperty("apprecords.productionUrl", server.baseUrl());
                System.setProperty("apprecords.password", "test-password");
                System.setProperty("apprecords.authCode", AUTH_CODE);
            }
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the stand-in; it keeps its users for when it comes back. */
    public static synchronized void stopServer() {
        users.putAll(server.users);
        server.stop();
        server = null;
    }

    /** The app keeps its preferences in a static field; each test's app gets its own. */
    @org.junit.Before
    public void freshPreferences() {
        android.content.Context context = app.core.AppContext.context;
        // The default preferences file name, the package name plus "_preferences"; mode 0 is
        // MODE_PRIVATE.
        app.tasks.AppPreferences.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    @After
    public void closeDatabase() throws Exception {
        // The app's own saves run on after the screen is done with them: they finish first.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The screens of a test stay subscribed to the app's static event bus: the next test gets a new one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static field makes the next EventBus.getDefault() create a new bus.
        bus.set(null, null);
        if (AppRoomDatabase.instance != null) {
            AppRoomDatabase.instance.close();
            // Nulling the static instance makes the next test open the database anew.
            AppRoomDatabase.instance = null;
        }
    }

    /** The views under root, depth first, whose text is the given one. */
    public static android.view.View withText(android.view.View root, CharSequence text) {
        // Returns the first exact match, depth first, or null when there is none.
        if (root instanceof android.widget.TextView && text.toString().contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Measures and lays out a view on a phone-sized screen, as drawing it would. */
    public static void layOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Clicks a view and runs what the click posted to the main looper (a dialog's buttons post). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 3000 tries of 10 ms, about 30 seconds plus the time spent idling.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition never held");
    }

    /** The latest value of a LiveData, once it has one. */
    public static <T> T value(LiveData<T> live) throws Exception {
        List<T> box = new ArrayList<>();
        // The observer stays registered; every value it receives is kept.
        live.observeForever(box::add);
        await(() -> !box.isEmpty());
        return box.get(box.size() - 1);
    }
}

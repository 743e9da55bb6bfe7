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

    /** The running stand-in; a test that stopped it gets it back on the same port. */
    public static synchronized NewsApiServer server() {
        try {
            if (server == null) {
                server = new NewsApiServer(port, Paths.get("stubs/server/news-data.json"), AUTH_CODE);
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

    public static synchronized void stopServer() {
        server.stop();
        server = null;
    }

    @After
    public void closeDatabase() {
        if (AppRoomDatabase.instance != null) {
            AppRoomDatabase.instance.close();
            AppRoomDatabase.instance = null;
        }
    }

    /** Runs the main looper until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition never held");
    }

    /** The latest value of a LiveData, once it has one. */
    public static <T> T value(LiveData<T> live) throws Exception {
        List<T> box = new ArrayList<>();
        live.observeForever(box::add);
        await(() -> !box.isEmpty());
        return box.get(box.size() - 1);
    }
}

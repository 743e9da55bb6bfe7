/*
 * Runs when the app-state monitor reports initialisation: it reads the shared logging config,
 * fetches the default FirebaseApp, calls its a() method, then resolves a PerfInitializer from it.
 */
package app.perf;

import app.perf.application.AppStateMonitor;
import app.perf.logging.LoggingConfig;

import com.google.firebase.FirebaseApp;

public final class PerfInitCallback implements AppStateMonitor.AppStartCallback {

    @Override
    public void onInitialized() {
        final LoggingConfig loggingConfig = PerfInitializer.loggingConfig;

        // getInstance() throws IllegalStateException if the default app was never initialised.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.a();
        final PerfInitializer perfInitializer = firebaseApp.d.a(PerfInitializer.class);
    }
}

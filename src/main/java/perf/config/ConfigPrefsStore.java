/*
 * Writes long, float and string values to a SharedPreferences object that is loaded lazily through
 * an executor. Each put method first checks prefs. If it is null, the method asks getAppContext
 * for a context from the default FirebaseApp, hands that context to initPrefs, and drops the write
 * with false if prefs is still null afterwards.
 */
package perf.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.ExecutorService;

import app.shim.DispatchRunnable;
import logging.LoggingConfig;

public class ConfigPrefsStore {
    public final ExecutorService executor;
    public static final LoggingConfig logger = LoggingConfig.getInstance();

    public ConfigPrefsStore(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Volatile so that a value assigned on the executor thread is seen by the put methods on other
     * threads.
     */
    public volatile SharedPreferences prefs;

    public static ConfigPrefsStore instance;

    public final Context getAppContext() {
        // getInstance() throws while Firebase is not initialized
        try {
            FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
        // Reached only after the probe above succeeded, so this second getInstance call does not
        // throw.
        FirebaseApp app = FirebaseApp.getInstance();
        app.a();
        return app.a;
    }

    /**
     * Does not assign prefs itself; it only hands a DispatchRunnable to the executor, so prefs can
     * still be null when it returns. A null context submits nothing.
     */
    public synchronized void initPrefs(Context cxt) {
        // preferences are loaded on the executor
        if (prefs == null && cxt != null) {
            DispatchRunnable runnable = new DispatchRunnable(this, cxt);
            executor.execute(runnable);
        }
    }

    public boolean putLong2(final String key, final long value) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) {
                return false;
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // true means the edit was queued, not that it reached storage.
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean putFloat2(final String key, final float value) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) {
                return false;
            }
        }
        prefs.edit().putFloat(key, value).apply();
        return true;
    }

    public boolean putString2(final String key, final String value) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) {
                return false;
            }
        }
        // A null value removes the key instead of storing null.
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
        return true;
    }
}

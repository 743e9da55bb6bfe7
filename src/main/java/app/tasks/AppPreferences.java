package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContext;

public final class AppPreferences {

    /**
     * Always null; every member is static.
     */
    public static final AppPreferences INSTANCE = null;

    public static SharedPreferences prefs;

    public static final int getAppTheme() {
        return prefs.getInt("app_theme", 0);
    }

    public static final long getContentAge() {
        // Default is 259200000 ms, which is 3 days.
        return prefs.getLong("content_age", 259200000L);
    }

    public static final long getRefreshFrequency() {
        // Default is 300000 ms, which is 5 minutes.
        return prefs.getLong("refresh_frequency", 300000L);
    }

    public static final String getEmail() {
        return prefs.getString("email", "example@example.com");
    }

    static {
        // Runs on first use of the class, so AppContext.context must already be set before any
        // getter is called.
        Context context = AppContext.context;
        // Mode 0 is MODE_PRIVATE. The file name is the package name plus "_preferences".
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }
}

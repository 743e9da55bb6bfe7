/*
 * Exposes typed getters and setters over one private SharedPreferences file, opened when the class
 * is first loaded. Every accessor is static and reads the shared preferences field, so
 * AppContext.context must be set before any member is touched, or class initialization fails.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContext;

import java.util.HashSet;
import java.util.List;

public final class AppPreferences {

    public static final AppPreferences INSTANCE = null;

    public static SharedPreferences preferences;

    public static final int getAppTheme() {
        return preferences.getInt("app_theme", 0);
    }

    public static final long getContentAge() {
        // The default 259,200,000 ms is three days (3 × 24 × 60 × 60 × 1000).
        return preferences.getLong("content_age", 259200000L);
    }

    public static final long getRefreshFrequency() {
        // The default 300,000 ms is five minutes.
        return preferences.getLong("refresh_frequency", 300000L);
    }

    public static final String getEmail() {
        return preferences.getString("email", "example@example.com");
    }

    public static final void putServerDBVersion(int version) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // read right after sees the new value.
        preferences.edit().putInt("server_db_version", version).apply();
    }

    public static final void putEmail(String email) {
        preferences.edit().putString("email", email).apply();
    }

    /**
     * Stores the list and the time it was stored, which the 10-minute check compares against.
     */
    public static final void putNonAdSenseLocalSources(List<String> sources) {
        // Both keys go in one edit, so the set and its timestamp are committed together; the
        // HashSet drops duplicates and order.
        preferences.edit()
                .putStringSet("non_adsense_local_sources", new HashSet<>(sources))
                .putLong("non_adsense_local_sources_updated", System.currentTimeMillis())
                .apply();
    }

    public static final long getLastNonAdsenseLocalSourcesUpdate() {
        return preferences.getLong("non_adsense_local_sources_updated", 0L);
    }

    public static final void putMainMenuDefaultItemCount(int count) {
        preferences.edit().putInt("main_menu_default_item_count", count).apply();
    }

    public static final boolean getAppReviewed() {
        return preferences.getBoolean("app_reviewed", false);
    }

    public static final int getReviewDelayCount() {
        return preferences.getInt("review_delay_count", 0);
    }

    public static final void setReviewDelayCount(int count) {
        preferences.edit().putInt("review_delay_count", count).apply();
    }

    static {
        Context context = AppContext.context;
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}

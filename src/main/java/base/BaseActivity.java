package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.AppPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import nl.sentongo.brazil_noticias_mais.R;

/**
 * Base of the app's screens: the stored theme (0 light, else dark) is applied before the screen
 * is built, and analytics events are logged through getAnalytics().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and before any setContentView, so every view built afterwards
        // uses this theme.
        setTheme(AppPreferences.getAppTheme() == 0 ? R.style.AppThemeLight : R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
    }

    public FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(this);
    }

    /** Shows the app's name in the action bar. */
    public void setupScreen() {
        // getSupportActionBar is null when the theme has no action bar, and the title is then
        // skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
        }
    }
}

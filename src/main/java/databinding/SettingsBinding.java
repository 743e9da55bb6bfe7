package databinding;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import nl.sentongo.brazil_noticias_mais.R;

/**
 * The views of activity_settings that the settings screen reads.
 */
public final class SettingsBinding {
    public final RecyclerView recyclerView;

    private SettingsBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Sets the layout as the activity's content and binds its views. */
    public static SettingsBinding setContentView(Activity activity) {
        activity.setContentView(R.layout.activity_settings);
        // findViewById only finds the list after setContentView; if the layout has no
        // R.id.recyclerView, the field is null.
        return new SettingsBinding(activity.findViewById(R.id.recyclerView));
    }
}

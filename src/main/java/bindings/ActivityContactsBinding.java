package bindings;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import nl.sentongo.brazil_noticias_mais.R;

/**
 * The views of activity_contacts that the contact screen reads.
 */
public final class ActivityContactsBinding {
    public final RecyclerView recyclerView;

    private ActivityContactsBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Sets the layout as the activity's content and binds its views. */
    public static ActivityContactsBinding setContentView(Activity activity) {
        activity.setContentView(R.layout.activity_contacts);
        // findViewById only finds the list after setContentView; if the layout has no
        // R.id.recyclerView, the field is null.
        return new ActivityContactsBinding(activity.findViewById(R.id.recyclerView));
    }
}

package app.coroutines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    public static View inflate2(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean attachToRoot) {
        // The first group supplies only the context. The second group is the root the layout is
        // inflated against.
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        return from.inflate(i, viewGroup2, attachToRoot);
    }
}

/*
 * A stateless shared click listener that posts ClickEvent type 2 on the default EventBus when a
 * source section's edit icon is tapped.
 */
package app.menu;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

public final class SourceEditClickListener implements View.OnClickListener {

    public static final SourceEditClickListener INSTANCE = new SourceEditClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new ClickEvent(2));
    }
}

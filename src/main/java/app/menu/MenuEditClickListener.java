/*
 * A stateless shared click listener that posts ClickEvent type 1 on the default EventBus when the
 * menu section's edit icon is tapped.
 */
package app.menu;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

public final class MenuEditClickListener implements View.OnClickListener {

    public static final MenuEditClickListener INSTANCE = new MenuEditClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new ClickEvent(1));
    }
}

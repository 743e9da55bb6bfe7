/*
 * A shared click handler with no state for the Twitter card. Each click calls
 * NotificationIntents.logSettingsEvent with "Twitter", then posts a new TwitterEvent on the
 * default EventBus.
 */
package app.settings;

import android.view.View;

import app.coroutines.NotificationIntents;

public final class TwitterClickListener implements android.view.View.OnClickListener {
  
  public static final TwitterClickListener INSTANCE = new TwitterClickListener();
  
  public final void onClick(View paramView) {
    int viewType = SettingsAdapter.AboutViewHolder.VIEW_TYPE;
    NotificationIntents.logSettingsEvent("Twitter");
    org.greenrobot.eventbus.EventBus.getDefault().post(new TwitterEvent());
  }
}

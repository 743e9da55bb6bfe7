/*
 * A shared click handler with no state for the share card. Each click calls
 * NotificationIntents.logSettingsEvent with "Share", then posts a new ShareEvent on the default
 * EventBus.
 */
package app.settings;

import android.view.View;

import app.coroutines.NotificationIntents;

public final class ShareClickListener implements android.view.View.OnClickListener {
  
  public static final ShareClickListener INSTANCE = new ShareClickListener();
  
  public final void onClick(View paramView) {
    int viewType = SettingsAdapter.AboutViewHolder.VIEW_TYPE;
    NotificationIntents.logSettingsEvent("Share");
    org.greenrobot.eventbus.EventBus.getDefault().post(new ShareEvent());
  }
}

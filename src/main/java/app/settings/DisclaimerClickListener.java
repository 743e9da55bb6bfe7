/*
 * A shared click handler with no state for the disclaimer card. Each click calls
 * NotificationIntents.logSettingsEvent with "Disclaimer", then posts a new DisclaimerEvent on the
 * default EventBus.
 */
package app.settings;

import android.view.View;

import app.coroutines.NotificationIntents;

public final class DisclaimerClickListener implements android.view.View.OnClickListener {

  public static final DisclaimerClickListener INSTANCE = new DisclaimerClickListener();
  
  public final void onClick(View paramView) {
    int viewType = SettingsAdapter.AboutViewHolder.VIEW_TYPE;
    NotificationIntents.logSettingsEvent("Disclaimer");
    org.greenrobot.eventbus.EventBus.getDefault().post(new DisclaimerEvent());
  }
}

/*
 * A shared click handler with no state for the rate card. Each click calls
 * NotificationIntents.logSettingsEvent with "Rate", then posts a new RateEvent on the default
 * EventBus.
 */
package app.settings;

import android.view.View;

import app.coroutines.NotificationIntents;

public final class RateClickListener implements android.view.View.OnClickListener {
  
  public static final RateClickListener INSTANCE = new RateClickListener();
  
  public final void onClick(View paramView) {
    int viewType = SettingsAdapter.AboutViewHolder.VIEW_TYPE;
    NotificationIntents.logSettingsEvent("Rate");
    org.greenrobot.eventbus.EventBus.getDefault().post(new RateEvent());
  }
}

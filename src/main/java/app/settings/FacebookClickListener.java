/*
 * A shared click handler with no state for the Facebook card. Each click calls
 * NotificationIntents.logSettingsEvent with "Facebook", then posts a new FacebookEvent on the
 * default EventBus.
 */
package app.settings;

import android.view.View;

import app.coroutines.NotificationIntents;

public final class FacebookClickListener implements android.view.View.OnClickListener {

  public static final FacebookClickListener INSTANCE = new FacebookClickListener();
  
  public final void onClick(View paramView) {
    int viewType = SettingsAdapter.AboutViewHolder.VIEW_TYPE;
    NotificationIntents.logSettingsEvent("Facebook");
    org.greenrobot.eventbus.EventBus.getDefault().post(new FacebookEvent());
  }
}

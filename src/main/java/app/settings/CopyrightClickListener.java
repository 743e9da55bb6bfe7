package app.settings;

import android.view.View;

import app.coroutines.NotificationIntents;

public final class CopyrightClickListener implements android.view.View.OnClickListener {
  
  public static final CopyrightClickListener INSTANCE = new CopyrightClickListener();
  
  public final void onClick(View paramView) {
    int viewType = SettingsAdapter.AboutViewHolder.VIEW_TYPE;
    NotificationIntents.logSettingsEvent("Copyright");
    org.greenrobot.eventbus.EventBus.getDefault().post(new CopyrightEvent());
  }
}

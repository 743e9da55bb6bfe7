/*
 * A shared click handler with no state. Each click posts a new ResetEvent on the default EventBus
 * and logs nothing.
 */
package app.settings;

import android.view.View;

public final class ResetClickListener implements android.view.View.OnClickListener {

  public static final ResetClickListener INSTANCE = new ResetClickListener();
  
  public final void onClick(View paramView) {
    org.greenrobot.eventbus.EventBus.getDefault().post(new ResetEvent());
  }
}

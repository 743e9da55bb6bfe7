/*
 * A shared click handler with no state. Each click posts a new DeleteEvent on the default EventBus
 * and logs nothing.
 */
package app.settings;

import android.view.View;

public final class DeleteClickListener implements android.view.View.OnClickListener {
  
  public static final DeleteClickListener INSTANCE = new DeleteClickListener();
  
  public final void onClick(View paramView) {
    org.greenrobot.eventbus.EventBus.getDefault().post(new DeleteEvent());
  }
}

package app.settings;

import android.view.View;

public final class ResetClickListener implements android.view.View.OnClickListener {

  /**
   * Holds no state, so one instance serves every reset card.
   */
  public static final ResetClickListener INSTANCE = new ResetClickListener();
  
  public final void onClick(View paramView) {
    jc.b_2.b().f(new ResetEvent());
  }
}

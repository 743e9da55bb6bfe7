package app.settings;

import android.view.View;

public final class DeleteClickListener implements android.view.View.OnClickListener {
  
  /**
   * Holds no state, so one instance serves every delete card.
   */
  public static final DeleteClickListener INSTANCE = new DeleteClickListener();
  
  public final void onClick(View paramView) {
    jc.b_2.b().f(new DeleteEvent());
  }
}

/*
 * Stateless listener that only dismisses its dialog; callers can reuse the single INSTANCE created
 * at class load.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissOkClickListener implements DialogInterface.OnClickListener {
  public static final DismissOkClickListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  static {
    DismissOkClickListener dismissOkClickListener = new DismissOkClickListener();
    INSTANCE = dismissOkClickListener;
  }
}

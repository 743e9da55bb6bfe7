/*
 * Button listener with no state that only dismisses its dialog; a single shared INSTANCE is built
 * in the static initializer.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissCloseClickListener implements DialogInterface.OnClickListener {
  public static final DismissCloseClickListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  static {
    DismissCloseClickListener dismissCloseClickListener = new DismissCloseClickListener();
    INSTANCE = dismissCloseClickListener;
  }
}

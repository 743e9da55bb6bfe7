/*
 * Stateless button listener whose only action is to dismiss its dialog; the static initializer
 * creates one shared INSTANCE for reuse.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissCancelClickListener implements DialogInterface.OnClickListener {
  public static final DismissCancelClickListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  static {
    DismissCancelClickListener dismissCancelClickListener = new DismissCancelClickListener();
    INSTANCE = dismissCancelClickListener;
  }
}

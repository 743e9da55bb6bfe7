/*
 * Stateless listener that simply dismisses the dialog it is attached to; one shared INSTANCE is
 * created when the class loads.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  public static final DismissClickListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  static {
    DismissClickListener dismissClickListener = new DismissClickListener();
    INSTANCE = dismissClickListener;
  }
}

/*
 * Dismisses the dialog and does nothing else; because it keeps no state, the one INSTANCE made at
 * class load can serve every dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissNeutralClickListener implements DialogInterface.OnClickListener {
  public static final DismissNeutralClickListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  static {
    DismissNeutralClickListener dismissNeutralClickListener = new DismissNeutralClickListener();
    INSTANCE = dismissNeutralClickListener;
  }
}

/*
 * Dialog button handler that passes its stored MainMenuItem list to a ListCallback and then
 * dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import java.util.List;

public final class ApplyClickListener implements DialogInterface.OnClickListener {
  public final ListCallback callback;
  public final List items;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The callback runs before dismiss.
    this.callback.accept(this.items);
    dialog.dismiss();
  }

  public ApplyClickListener(ListCallback listCallback, List list) {
    this.callback = listCallback;
    this.items = list;
  }
}

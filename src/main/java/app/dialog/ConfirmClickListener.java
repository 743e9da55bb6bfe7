/*
 * Confirm button handler for a category selection dialog. If any flag in selections is true, it
 * passes the whole categories list to the callback; otherwise it shows an error InfoDialog. Either
 * way the dialog is then dismissed. kind picks the callback method: 0 calls onItems and any other
 * value calls onAllItems.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import nl.sentongo.brazil_noticias_mais.R;

import app.core.AppContext;
import dialogs.InfoDialog;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  /**
   * Boolean flags, one per row; only a TRUE entry counts as a selection, so an empty or all-false
   * list leads to the error.
   */
  public final List selections;
  public final CategoryActionCallback callback;
  public final List categories;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        // A single true flag is enough. The whole categories list is passed, not only the selected
        // entries.
        if (selections.contains(Boolean.valueOf(true))) {
          callback.onItems(categories);
        } else {
          // nothing selected: show an error instead of running the action
          Context context = AppContext.context;
          String title = context.getString(R.string.error_selection_title);
          String message = context.getString(R.string.error_selection_message);
          new InfoDialog(context, title, message, context.getString(R.string.ok), 0).show();
        }
        // Dismissal runs after both outcomes, so an empty selection also closes this dialog.
        dialog.dismiss();
        return;
      default:
        if (selections.contains(Boolean.valueOf(true))) {
          callback.onAllItems(categories);
        } else {
          Context context = AppContext.context;
          String title = context.getString(R.string.error_selection_title);
          String message = context.getString(R.string.error_selection_message);
          new InfoDialog(context, title, message, context.getString(R.string.ok), 0).show();
        }
        dialog.dismiss();
        return;
    }
  }

  public ConfirmClickListener(List selections, CategoryActionCallback callback, List categories, int kind) {
    this.kind = kind;
    this.selections = selections;
    this.callback = callback;
    this.categories = categories;
  }
}

package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import nl.sentongo.brazil_noticias_mais.R;

import app.core.AppContext;
import dialogs.InfoDialog;

/**
 * Passes key together with the categories when at least one flag is checked.
 */
public final class ConfirmSaveListener implements DialogInterface.OnClickListener {
  public final List selections;
  public final CategoryActionCallback callback;
  public final String key;
  public final List categories;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The full categories list is passed along with key, not a filtered subset.
    if (selections.contains(Boolean.valueOf(true))) {
      callback.onKeyedItems(key, categories);
    } else {
      // nothing selected: show an error instead of running the action
      Context context = AppContext.context;
      String title = context.getString(R.string.error_selection_title);
      String text = context.getString(R.string.error_selection_message);
      new InfoDialog(context, title, text, context.getString(R.string.ok), 0).show();
    }
    // Dismisses whether the action ran or the error dialog was shown.
    dialog.dismiss();
  }

  public ConfirmSaveListener(List selections, CategoryActionCallback callback, String key, List categories) {
    this.selections = selections;
    this.callback = callback;
    this.key = key;
    this.categories = categories;
  }
}

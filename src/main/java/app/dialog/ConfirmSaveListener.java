package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import nl.sentongo.brazil_noticias_mais.R;

import app.core.AppContext;
import dialogs.InfoDialog;

/**
 * Passes key together with the articles when at least one flag is checked.
 */
public final class ConfirmSaveListener implements DialogInterface.OnClickListener {
  public final List selections;
  public final ArticleActionCallback callback;
  public final String key;
  public final List articles;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    List actions = this.selections;
    ArticleActionCallback callback = this.callback;
    String status = this.key;
    List articles = this.articles;
    // The full articles list is passed along with key, not a filtered subset.
    if (actions.contains(Boolean.valueOf(true))) {
      callback.onKeyedItems(status, articles);
    } else {
      // nothing selected: show an error instead of running the action
      Context context = AppContext.context;
      String title = context.getString(R.string.error_selection_title);
      Context context2 = AppContext.context;
      String text = context2.getString(R.string.error_selection_message);
      Context context3 = AppContext.context;
      new InfoDialog(context3, title, text, context3.getString(R.string.ok), 0).show();
    }
    // Dismisses whether the action ran or the error dialog was shown.
    dialog.dismiss();
  }

  public ConfirmSaveListener(List list, ArticleActionCallback articleActionCallback, String str, List list2) {
    this.selections = list;
    this.callback = articleActionCallback;
    this.key = str;
    this.articles = list2;
  }
}

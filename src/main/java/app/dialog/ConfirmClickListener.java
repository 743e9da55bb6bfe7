package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import nl.sentongo.brazil_noticias_mais.R;

import app.core.AppContext;
import dialogs.InfoDialog;

/**
 * kind 0 runs onItems; any other value runs onAllItems. Both require at least one checked flag.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final List selections;
  public final ArticleActionCallback callback;
  public final List articles;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        List selected = selections;
        ArticleActionCallback articleActionCallback = callback;
        List items = articles;
        // A single true flag is enough. The whole articles list is passed, not only the selected
        // entries.
        if (selected.contains(Boolean.valueOf(true))) {
          articleActionCallback.onItems(items);
        } else {
          // nothing selected: show an error instead of running the action
          Context context = AppContext.context;
          String title = context.getString(R.string.error_selection_title);
          Context context2 = AppContext.context;
          String message = context2.getString(R.string.error_selection_message);
          Context context3 = AppContext.context;
          // The error dialog is built on AppContext.context rather than the clicked dialog.
          new InfoDialog(context3, title, message, context3.getString(R.string.ok), 0).show();
        }
        // The dialog is dismissed in both outcomes.
        dialog.dismiss();
        return;
      default:
        List selected2 = selections;
        ArticleActionCallback articleActionCallback2 = callback;
        List items2 = articles;
        // Same selection check as case 0, but onAllItems receives the list.
        if (selected2.contains(Boolean.valueOf(true))) {
          articleActionCallback2.onAllItems(items2);
        } else {
          Context context4 = AppContext.context;
          String title2 = context4.getString(R.string.error_selection_title);
          Context context5 = AppContext.context;
          String message2 = context5.getString(R.string.error_selection_message);
          Context context6 = AppContext.context;
          new InfoDialog(context6, title2, message2, context6.getString(R.string.ok), 0).show();
        }
        dialog.dismiss();
        return;
    }
  }

  public ConfirmClickListener(List list, ArticleActionCallback articleActionCallback, List list2, int i) {
    this.kind = i;
    this.selections = list;
    this.callback = articleActionCallback;
    this.articles = list2;
  }
}

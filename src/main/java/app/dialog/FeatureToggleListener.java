package app.dialog;

import android.content.DialogInterface;

import java.util.List;

import news.model.Category;
import news.model.MainMenuItem;

/**
 * kind 0 toggles MainMenuItem visibility; any other value toggles an Category's international flag.
 * Both lists must be index-aligned with the dialog rows.
 */
public final class FeatureToggleListener implements DialogInterface.OnMultiChoiceClickListener {
  public final int kind;
  public final List selections;
  public final List items;

  @Override
  public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
    switch (kind) {
      case 0:
        // set() requires which to be within the list's size.
        selections.set(which, Boolean.valueOf(isChecked));
        ((MainMenuItem) items.get(which)).setVisible(isChecked);
        return;
      default:
        selections.set(which, Boolean.valueOf(isChecked));
        ((Category) items.get(which)).setFeaturedInternational(isChecked);
        return;
    }
  }

  public FeatureToggleListener(List list, List list2, int i) {
    this.kind = i;
    this.selections = list;
    this.items = list2;
  }
}

/*
 * Multi-choice row listener that copies each check change into the selections flag list and into
 * the matching Category's international featured flag. Both lists must line up with the dialog
 * rows by index.
 */
package app.dialog;

import android.content.DialogInterface;

import java.util.List;

import news.model.Category;

public final class FeaturedInternationalToggleListener implements DialogInterface.OnMultiChoiceClickListener {
  public final List selections;
  public final List categories;

  @Override
  public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
    // which indexes both lists, so a list shorter than the row count throws
    // IndexOutOfBoundsException.
    selections.set(which, Boolean.valueOf(isChecked));
    ((Category) categories.get(which)).setFeaturedInternational(isChecked);
  }

  public FeaturedInternationalToggleListener(List selections, List categories) {
    this.selections = selections;
    this.categories = categories;
  }
}

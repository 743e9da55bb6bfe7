package app.dialog;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.List;

import news.model.Category;
import news.model.Source;

/**
 * kind 0 flags a Source as featured, kind 1 an Category as featured locally; any other value tracks
 * checked rows in a map.
 */
public final class FeatureSelectListener implements DialogInterface.OnMultiChoiceClickListener {
  public final int kind;
  public final List values;
  public final Object target;

  @Override
  public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
    switch (kind) {
      case 0:
        values.set(which, Boolean.valueOf(isChecked));
        ((Source) ((List) target).get(which)).setFeatured(isChecked);
        return;
      case 1:
        values.set(which, Boolean.valueOf(isChecked));
        ((Category) ((List) target).get(which)).setFeaturedLocal(isChecked);
        return;
      default:
        // keep the checked entries in the map, keyed by their position
        HashMap articleMap = (HashMap) target;
        if (isChecked) {
          // Stores values.get(which) under the row index. Re-checking a row overwrites the same
          // key.
          articleMap.put(Integer.valueOf(which), values.get(which));
        } else if (articleMap.containsKey(Integer.valueOf(which))) {
          articleMap.remove(Integer.valueOf(which));
        }
        return;
    }
  }

  public FeatureSelectListener(List list, List list2, int i) {
    this.kind = i;
    this.values = list;
    this.target = list2;
  }

  /**
   * In map mode, values holds the row items themselves, not Boolean flags.
   */
  public FeatureSelectListener(HashMap hashMap, List list) {
    this.kind = 2;
    this.target = hashMap;
    this.values = list;
  }
}

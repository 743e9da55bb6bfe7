/*
 * Receives category lists from the confirm listeners once a selection is confirmed.
 */
package app.dialog;

import java.util.List;

import news.model.Category;

public interface CategoryActionCallback {
  void onAllItems(List<Category> list);

  void onItems(List<Category> list);

  void onKeyedItems(String key, List<Category> list);
}

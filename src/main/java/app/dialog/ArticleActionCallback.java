package app.dialog;

import java.util.List;

import news.model.Article;

/**
 * The confirm listeners call these only after at least one selection flag is true.
 */
public interface ArticleActionCallback {
  void onAllItems(List<Article> list);

  void onItems(List<Article> list);

  void onKeyedItems(String str, List<Article> list);
}

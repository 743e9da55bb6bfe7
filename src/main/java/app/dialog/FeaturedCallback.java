/*
 * Receives the source list that ActionClickListener kind 0 passes on before dismissing.
 */
package app.dialog;

import java.util.List;

import news.model.Source;

public interface FeaturedCallback {
  void accept(List<Source> list);
}

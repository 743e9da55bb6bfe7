/*
 * Receives the MainMenuItem list that ApplyClickListener passes on when its button is pressed.
 */
package app.dialog;

import java.util.List;

import news.model.MainMenuItem;

public interface ListCallback {
  void accept(List<MainMenuItem> list);
}

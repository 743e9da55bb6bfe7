/*
 * Inserts one MainMenuItem through the DAO's adapter inside a transaction and returns Kotlin's
 * Unit. If the insert throws, endTransaction rolls the change back because
 * setTransactionSuccessful was never reached.
 */
package app.dao;

import news.model.MainMenuItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class MainMenuItemInsertTask implements Callable {
  public final MainMenuItem item;

  public final MainMenuItemDaoImpl dao;

  public MainMenuItemInsertTask(MainMenuItemDaoImpl dao, MainMenuItem item) {
    this.dao = dao;
    this.item = item;
  }

  @Override
  public Object call() {
    dao.database.beginTransaction();
    try {
      dao.insertionAdapter.insert(item);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

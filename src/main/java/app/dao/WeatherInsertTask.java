package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts a list of weather items in one transaction, so if any insert throws, all of them are rolled
 * back.
 */
public class WeatherInsertTask implements Callable {
  public final WeatherDaoImpl dao;

  public final List items;

  public WeatherInsertTask(WeatherDaoImpl dao, List items) {
    this.dao = dao;
    this.items = items;
  }

  @Override
  public Object call() {
    // Either every item is inserted or none is.
    dao.database.beginTransaction();
    try {
      dao.insertionAdapter.insert(items);
      dao.database.setTransactionSuccessful();
      // Unit is the result CoroutinesRoom.execute passes back for a completed insert.
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

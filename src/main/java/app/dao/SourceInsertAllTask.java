/*
 * Inserts a list of sources in one transaction, so if one insert throws, all rows from this call
 * roll back. Rows that conflict with stored ones are skipped by OR IGNORE. Returns Kotlin's Unit.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class SourceInsertAllTask implements Callable {
  public final SourceDaoImpl dao;

  public final List sources;

  public SourceInsertAllTask(SourceDaoImpl dao, List sources) {
    this.dao = dao;
    this.sources = sources;
  }

  @Override
  public Object call() {
    dao.database.beginTransaction();
    try {
      dao.insertionAdapter.insert(sources);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

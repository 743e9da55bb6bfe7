/*
 * Inserts a list of publishers in one transaction, so a failure partway rolls back every row this
 * call inserted. Conflicting rows are skipped by OR IGNORE rather than failing. Returns Kotlin's
 * Unit.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class PublisherInsertTask implements Callable {
  public final List publishers;

  public final PublisherDaoImpl dao;

  public PublisherInsertTask(PublisherDaoImpl dao, List publishers) {
    this.dao = dao;
    this.publishers = publishers;
  }

  @Override
  public Object call() {
    dao.database.beginTransaction();
    try {
      dao.insertionAdapter.insert(publishers);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

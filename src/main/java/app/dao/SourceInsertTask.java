/*
 * Inserts a single Source through the DAO's adapter inside a transaction and returns Kotlin's
 * Unit. A conflicting row is skipped silently, and an exception rolls the insert back.
 */
package app.dao;

import news.model.Source;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class SourceInsertTask implements Callable {
  public final SourceDaoImpl dao;

  public final Source source;

  public SourceInsertTask(SourceDaoImpl dao, Source source) {
    this.dao = dao;
    this.source = source;
  }

  @Override
  public Object call() {
    dao.database.beginTransaction();
    try {
      dao.insertionAdapter.insert(source);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

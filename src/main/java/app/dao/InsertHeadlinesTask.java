/*
 * Inserts a whole list of Headline rows as one unit: call() opens a transaction on the DAO's
 * database, runs the shared INSERT OR IGNORE adapter over the list, and commits only if every
 * insert returns; otherwise endTransaction rolls them all back.
 */
package app.dao;

import news.model.Headline;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertHeadlinesTask implements Callable<Unit> {
    public final HeadlineDaoImpl dao;

    public final List<Headline> headlines;

    public InsertHeadlinesTask(HeadlineDaoImpl dao, List<Headline> l) {
        this.dao = dao;
        this.headlines = l;
    }

    @Override
    public Unit call() {
        // inserts all headlines within a single transaction
        this.dao.db.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.headlines);
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}

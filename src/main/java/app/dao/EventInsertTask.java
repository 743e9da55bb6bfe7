/*
 * Callable that writes a batch of events through EventDaoImpl's insertionAdapter, using the dao's
 * own database to wrap the batch in one transaction.
 */
package app.dao;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public class EventInsertTask implements Callable {

    public final EventDaoImpl dao;
    public final List events;

    public EventInsertTask(EventDaoImpl dao, List events) {
        this.dao = dao;
        this.events = events;
    }

    // Inserts all events in one transaction; returns Unit for Kotlin callers.
    @Override
    public Object call() {
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            // If any insert throws, the success flag is never set, so endTransaction rolls back
            // the whole batch.
            dao.insertionAdapter.insert(events);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}

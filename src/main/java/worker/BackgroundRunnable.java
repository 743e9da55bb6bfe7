package worker;

import android.os.Handler;

import app.repository.EventRepository;
import app.tasks.EventsDeletedTask;

/**
 * Empties the events table off the main thread, then posts the events step of the deletion chain.
 */
public final class BackgroundRunnable implements Runnable {
    public final EventRepository repository;
    public final Handler handler;

    public BackgroundRunnable(EventRepository repository, Handler handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A blocking delete, run on whichever thread runs this runnable.
        repository.eventDao.clearEvents();
        // Posted only after the delete returns, so the next step sees an empty table. If the
        // delete throws, nothing is posted.
        handler.post(EventsDeletedTask.INSTANCE);
    }
}

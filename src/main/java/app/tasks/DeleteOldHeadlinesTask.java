/*
 * Deletes headlines through the dispatcher's target using the olderThan cutoff on the calling
 * thread, then queues ScrollTask on the handler.
 */
package app.tasks;

import android.os.Handler;

import app.dao.HeadlineDao;

/**
 * dispatcher.target must be a HeadlineDao, otherwise run() throws ClassCastException.
 */
public final class DeleteOldHeadlinesTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final long olderThan;
    public final Handler handler;

    @Override
    public final void run() {
        ((HeadlineDao) dispatcher.target).deleteOlderThan(olderThan);
        // Posted only after the delete returns, so the HeadlinesDeletedEvent fires on the
        // handler's thread once the rows are gone.
        handler.post(ScrollTask.INSTANCE);
    }

    public DeleteOldHeadlinesTask(TaskDispatcher dispatcher, long olderThan, Handler handler) {
        this.dispatcher = dispatcher;
        this.olderThan = olderThan;
        this.handler = handler;
    }
}

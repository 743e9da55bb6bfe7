package app.tasks;

import android.os.Handler;

import app.dao.HeadlineDao;

/**
 * dispatcher.target must be an HeadlineDao, otherwise run() throws ClassCastException.
 */
public final class DelayedRefreshTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final long eventId;
    public final Handler handler;

    /**
     * The delete happens on the calling thread. ScrollTask is posted to the handler only after it
     * returns.
     */
    @Override
    public final void run() {
        TaskDispatcher dispatcher = this.dispatcher;
        long eventId = this.eventId;
        Handler handler = this.handler;
        ((HeadlineDao) dispatcher.target).deleteById(eventId);
        handler.post(ScrollTask.INSTANCE);
    }

    public DelayedRefreshTask(TaskDispatcher dispatcher, long eventId, Handler handler) {
        this.dispatcher = dispatcher;
        this.eventId = eventId;
        this.handler = handler;
    }
}

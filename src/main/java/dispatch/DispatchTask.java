package dispatch;

import android.os.Handler;

import app.dao.HeadlineDao;
import app.dao.PublisherDao;
import app.tasks.RefreshTask;
import app.tasks.TaskDispatcher;
import app.tasks.PublishersDeletedTask;

/**
 * Empties the dispatcher's table off the main thread, then posts the matching step of the
 * deletion chain on the handler: mode 1 the publishers, any other mode all the headlines.
 */
public final class DispatchTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final Handler handler;

    public DispatchTask(TaskDispatcher dispatcher, Handler handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    public DispatchTask(TaskDispatcher dispatcher, Handler handler, Object unused) {
        this(dispatcher, handler);
    }

    @Override
    public void run() {
        // The mode decides the DAO cast; a target of the other type throws ClassCastException.
        if (dispatcher.mode == 1) {
            ((PublisherDao) dispatcher.target).deleteAll();
            handler.post(PublishersDeletedTask.INSTANCE);
        } else {
            ((HeadlineDao) dispatcher.target).clearAll();
            // Posted only after the table is emptied. If the delete throws, nothing is posted.
            handler.post(RefreshTask.INSTANCE);
        }
    }
}

package execution;

import android.os.Handler;

import app.dao.WeatherDao;
import app.dao.HeadlineDao;
import app.tasks.ReloadTask;
import app.tasks.WeatherDeletedTask;
import app.tasks.TaskDispatcher;

/**
 * Empties the dispatcher's table off the main thread, then posts the matching step of the
 * deletion chain on the handler: mode 0 the headlines, any other mode the weather.
 */
public final class ExecuteTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final Handler handler;

    public ExecuteTask(TaskDispatcher dispatcher, Handler handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The mode decides the DAO cast; a target of the other type throws ClassCastException.
        if (dispatcher.mode == 0) {
            ((HeadlineDao) dispatcher.target).clearAll();
            // Posted only after the table is emptied. If the delete throws, nothing is posted.
            handler.post(ReloadTask.INSTANCE);
        } else {
            ((WeatherDao) dispatcher.target).deleteAll();
            handler.post(WeatherDeletedTask.INSTANCE);
        }
    }
}

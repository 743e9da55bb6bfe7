/*
 * Runnable that carries two untyped operands and a kind code fixed by its constructor. run()
 * either resets a headline store reached through a TaskDispatcher or deletes every source row,
 * then posts a follow-up task to the supplied Handler.
 */
package app.shim;

import android.os.Handler;

import app.dao.HeadlineDao;
import app.repository.SourceRepository;
import app.tasks.SourcesDeletedTask;
import app.tasks.ReloadTask;
import app.tasks.TaskDispatcher;


public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * Kind 3 comes from the TaskDispatcher constructor and kind 4 from the SourceRepository
     * constructor.
     */
    public final int kind;

    @Override
    public final void run() {
        switch(kind) {
            case 3:
                TaskDispatcher dispatcher = (TaskDispatcher)first;
                Handler handler = (Handler) second;
                ((HeadlineDao) dispatcher.target).reset();
                handler.post(ReloadTask.INSTANCE);
                break;
            case 4:
                SourceRepository sourceRepository = (SourceRepository)first;
                Handler handler2 = (Handler) second;
                // The delete precedes the post, so SourcesDeletedTask runs only after the table
                // has been cleared.
                sourceRepository.dao.deleteAll();
                handler2.post(SourcesDeletedTask.INSTANCE);
            default:
                break;
        }
    }

    public DispatchRunnable(SourceRepository sourceRepository, Handler handler) {
        kind = 4;
        this.first = sourceRepository;
        this.second = handler;
    }


    public DispatchRunnable(TaskDispatcher dispatcher, Handler handler) {
        kind = 3;
        this.first = dispatcher;
        this.second = handler;
    }


}

package app.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.room.CoroutinesRoom;

import app.dao.WeatherDao;
import app.dao.WeatherDaoImpl;
import app.dao.WeatherInsertTask;
import app.dao.HeadlineDao;
import app.dao.HeadlineDaoImpl;
import app.dao.InsertHeadlinesTask;
import app.dao.PublisherDao;
import app.dao.PublisherDaoImpl;
import app.dao.PublisherInsertTask;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.shim.DispatchRunnable;

import dispatch.DispatchTask;

import execution.ExecuteTask;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * target and mode go together: 0 HeadlineDao, 1 PublisherDao, 2 WeatherDao, 3 Activity. Methods
 * cast target according to mode.
 */
public final class TaskDispatcher {
    public final Object target;
    // Selects which kind of target this dispatcher wraps.
    public int mode;

    public TaskDispatcher(Activity activity) {
        this.mode = 3;
        this.target = activity;
    }

    public TaskDispatcher(HeadlineDao dao) {
        this.mode = 0;
        this.target = dao;
    }

    public TaskDispatcher(PublisherDao dao) {
        this.mode = 1;
        this.target = dao;
    }

    public TaskDispatcher(WeatherDao dao) {
        this.mode = 2;
        this.target = dao;
    }

    /**
     * Each call creates a new single-thread executor, shut down once its task is done, and a
     * main-looper Handler for the task. Mode 1 runs DispatchTask and every other mode runs
     * ExecuteTask.
     */
    public void runOnBackground() {
        switch (this.mode) {
            case 1: {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                executor.execute(new DispatchTask(this, mainHandler, null));
                executor.shutdown();
                break;
            }
            default: {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                executor.execute(new ExecuteTask(this, mainHandler));
                executor.shutdown();
                break;
            }
        }
    }

    /**
     * The flag only chooses DispatchTask or DispatchRunnable. execute() returns at once in both
     * cases, and the work runs on a new single-thread executor that is shut down once it is done.
     */
    public void schedule(boolean blockCaller) {
        ExecutorService executor;
        Runnable task;
        if (blockCaller) {
            executor = Executors.newSingleThreadExecutor();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            task = new DispatchTask(this, mainHandler);
        } else {
            executor = Executors.newSingleThreadExecutor();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            task = new DispatchRunnable(this, mainHandler);
        }
        executor.execute(task);
        executor.shutdown();
    }

    /**
     * Inserts items in an exclusive transaction. It returns COROUTINE_SUSPENDED if the transaction
     * suspends, otherwise Unit.INSTANCE.
     */
    public Object refreshItems(List items, Continuation continuation) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object result;
        switch (this.mode) {
            case 0: {
                // Mode 0 requires target to be a HeadlineDaoImpl; a different HeadlineDao throws
                // ClassCastException.
                HeadlineDaoImpl dao = (HeadlineDaoImpl) this.target;
                result = CoroutinesRoom.execute(dao.db, true, new InsertHeadlinesTask(dao, items), continuation);
                if (result == suspended) {
                    return result;
                }
                break;
            }
            case 1: {
                PublisherDaoImpl dao = (PublisherDaoImpl) this.target;
                result = CoroutinesRoom.execute(dao.database, true, new PublisherInsertTask(dao, items), continuation);
                if (result == suspended) {
                    return result;
                }
                break;
            }
            default: {
                // Every mode other than 0 and 1, including 3, lands here and needs a
                // WeatherDaoImpl target.
                WeatherDaoImpl dao = (WeatherDaoImpl) this.target;
                result = CoroutinesRoom.execute(dao.database, true, new WeatherInsertTask(dao, items), continuation);
                if (result == suspended) {
                    return result;
                }
                break;
            }
        }
        // The completed transaction's own result is discarded; callers always get Unit.
        return Unit.INSTANCE;
    }
}

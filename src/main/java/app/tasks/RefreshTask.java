package app.tasks;

/**
 * Stateless and shared. Posts HeadlinesDeletedEvent, the same as ReloadTask and ScrollTask.
 */
public final class RefreshTask implements Runnable {
    public static final RefreshTask INSTANCE = new RefreshTask();

    @Override
    public final void run() {
        jc.b_2.b().f(new HeadlinesDeletedEvent());
    }
}

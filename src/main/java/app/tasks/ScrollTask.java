package app.tasks;

/**
 * Stateless and shared. Posts HeadlinesDeletedEvent, the same as ReloadTask and RefreshTask.
 */
public final class ScrollTask implements Runnable {
    public static final ScrollTask INSTANCE = new ScrollTask();

    @Override
    public final void run() {
        jc.b_2.b().f(new HeadlinesDeletedEvent());
    }
}

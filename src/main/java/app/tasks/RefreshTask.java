/*
 * Posts a new HeadlinesDeletedEvent on the default EventBus whenever the shared instance runs.
 */
package app.tasks;

public final class RefreshTask implements Runnable {
    public static final RefreshTask INSTANCE = new RefreshTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new HeadlinesDeletedEvent());
    }
}

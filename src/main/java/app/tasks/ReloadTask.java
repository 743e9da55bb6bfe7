/*
 * Each run of the shared instance posts a new HeadlinesDeletedEvent to the default EventBus.
 */
package app.tasks;

public final class ReloadTask implements Runnable {
    public static final ReloadTask INSTANCE = new ReloadTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new HeadlinesDeletedEvent());
    }
}

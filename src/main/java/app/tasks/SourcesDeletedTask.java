/*
 * Posts a fresh SourcesDeletedEvent to the default EventBus each time the shared instance runs.
 */
package app.tasks;

public final class SourcesDeletedTask implements Runnable {
    public static final SourcesDeletedTask INSTANCE = new SourcesDeletedTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SourcesDeletedEvent());
    }
}

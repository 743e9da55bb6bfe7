/*
 * Posts a fresh PublishersDeletedEvent to the default EventBus each time the shared instance runs.
 */
package app.tasks;

public final class PublishersDeletedTask implements Runnable {
    public static final PublishersDeletedTask INSTANCE = new PublishersDeletedTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PublishersDeletedEvent());
    }
}

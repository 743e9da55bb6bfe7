/*
 * Posts a fresh EventsDeletedEvent to the default EventBus whenever the shared instance runs.
 */
package app.tasks;

public final class EventsDeletedTask implements Runnable {
    public static final EventsDeletedTask INSTANCE = new EventsDeletedTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventsDeletedEvent());
    }
}

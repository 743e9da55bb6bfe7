package app.tasks;

/**
 * Stateless and shared. Each run posts a fresh EventsDeletedEvent.
 */
public final class SyncTask implements Runnable {
    public static final SyncTask INSTANCE = new SyncTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventsDeletedEvent());
    }
}

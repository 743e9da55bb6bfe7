package app.tasks;

/**
 * Stateless and shared. Each run posts a fresh PublishersDeletedEvent.
 */
public final class UpdateTask implements Runnable {
    public static final UpdateTask INSTANCE = new UpdateTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PublishersDeletedEvent());
    }
}

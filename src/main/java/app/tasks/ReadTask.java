package app.tasks;

/**
 * Stateless and shared. Each run posts a fresh SourcesDeletedEvent.
 */
public final class ReadTask implements Runnable {
    public static final ReadTask INSTANCE = new ReadTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SourcesDeletedEvent());
    }
}

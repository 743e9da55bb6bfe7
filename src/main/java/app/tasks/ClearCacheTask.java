package app.tasks;

/**
 * Stateless, so one shared INSTANCE is enough. Each run posts a fresh CategoriesDeletedEvent.
 */
public final class ClearCacheTask implements Runnable {
    public static final ClearCacheTask INSTANCE = new ClearCacheTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CategoriesDeletedEvent());
    }
}

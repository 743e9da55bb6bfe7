package app.tasks;

/**
 * Stateless and shared. Each run posts a fresh MainMenuItemsDeletedEvent.
 */
public final class CleanupTask implements Runnable {
    public static final CleanupTask INSTANCE = new CleanupTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainMenuItemsDeletedEvent());
    }
}

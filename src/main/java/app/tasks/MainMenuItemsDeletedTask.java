/*
 * Posts a new MainMenuItemsDeletedEvent to the default EventBus each time the shared INSTANCE
 * runs.
 */
package app.tasks;

public final class MainMenuItemsDeletedTask implements Runnable {
    public static final MainMenuItemsDeletedTask INSTANCE = new MainMenuItemsDeletedTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainMenuItemsDeletedEvent());
    }
}

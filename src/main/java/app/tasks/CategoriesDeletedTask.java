/*
 * Posts a fresh CategoriesDeletedEvent to the default EventBus each time the shared instance runs.
 */
package app.tasks;

public final class CategoriesDeletedTask implements Runnable {
    public static final CategoriesDeletedTask INSTANCE = new CategoriesDeletedTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CategoriesDeletedEvent());
    }
}

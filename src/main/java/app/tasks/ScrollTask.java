/*
 * Posts a new HeadlinesDeletedEvent on the default EventBus; DeleteOldHeadlinesTask queues it
 * after deleting.
 */
package app.tasks;

public final class ScrollTask implements Runnable {
    public static final ScrollTask INSTANCE = new ScrollTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new HeadlinesDeletedEvent());
    }
}

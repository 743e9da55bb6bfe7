package app.tasks;

/**
 * Stateless and shared. Each run posts a fresh PublishersDeletedEvent.
 */
public final class UpdateTask implements Runnable {
    public static final UpdateTask INSTANCE = new UpdateTask();

    @Override
    public final void run() {
        jc.b_2.b().f(new PublishersDeletedEvent());
    }
}

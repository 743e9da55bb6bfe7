package app.tasks;

/**
 * Stateless and shared. Each run posts a fresh WeatherDeletedEvent.
 */
public final class StartTask implements Runnable {
    public static final StartTask INSTANCE = new StartTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new WeatherDeletedEvent());
    }
}

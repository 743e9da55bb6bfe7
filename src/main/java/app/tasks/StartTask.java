package app.tasks;

/**
 * Stateless and shared. Each run posts a fresh WeatherDeletedEvent.
 */
public final class StartTask implements Runnable {
    public static final StartTask INSTANCE = new StartTask();

    @Override
    public final void run() {
        jc.b_2.b().f(new WeatherDeletedEvent());
    }
}

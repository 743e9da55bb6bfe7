/*
 * Posts a fresh WeatherDeletedEvent to the default EventBus each time the shared instance runs.
 */
package app.tasks;

public final class WeatherDeletedTask implements Runnable {
    public static final WeatherDeletedTask INSTANCE = new WeatherDeletedTask();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new WeatherDeletedEvent());
    }
}

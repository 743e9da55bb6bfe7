package app.settings;

/**
 * Posted when the rate row of the settings screen is tapped.
 */
public final class RateEvent {
}

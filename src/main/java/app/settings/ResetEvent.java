package app.settings;

/**
 * Posted when the reset row of the settings screen is tapped.
 */
public final class ResetEvent {
}

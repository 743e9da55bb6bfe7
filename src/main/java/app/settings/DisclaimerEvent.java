package app.settings;

/**
 * Posted when the disclaimer row of the settings screen is tapped.
 */
public final class DisclaimerEvent {
}

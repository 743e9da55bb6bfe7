package app.settings;

/**
 * Posted when the Facebook row of the settings screen is tapped.
 */
public final class FacebookEvent {
}

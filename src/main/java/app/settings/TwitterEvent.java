package app.settings;

/**
 * Posted when the Twitter row of the settings screen is tapped.
 */
public final class TwitterEvent {
}

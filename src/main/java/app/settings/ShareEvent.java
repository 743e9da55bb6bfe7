package app.settings;

/**
 * Posted when the share-the-app row of the settings screen is tapped.
 */
public final class ShareEvent {
}

package app.settings;

/**
 * Posted when the privacy and terms row of the settings screen is tapped.
 */
public final class PrivacyEvent {
}

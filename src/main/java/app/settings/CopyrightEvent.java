package app.settings;

/**
 * Posted when the copyright row of the settings screen is tapped.
 */
public final class CopyrightEvent {
}

package app.settings;

/**
 * Posted when the delete-my-data row of the settings screen is tapped.
 */
public final class DeleteEvent {
}

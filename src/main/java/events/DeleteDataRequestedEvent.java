package events;

/**
 * Posted when deleting the user's data was confirmed.
 */
public final class DeleteDataRequestedEvent {
}

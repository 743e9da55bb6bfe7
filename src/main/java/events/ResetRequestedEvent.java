package events;

/**
 * Posted when the reset was confirmed.
 */
public final class ResetRequestedEvent {
}

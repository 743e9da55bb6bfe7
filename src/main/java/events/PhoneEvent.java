package events;

/**
 * Posted when a publisher's phone number on the contact screen is tapped.
 */
public final class PhoneEvent {
}

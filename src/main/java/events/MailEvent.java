package events;

/**
 * Posted when the support e-mail of the contact screen is tapped.
 */
public final class MailEvent {
}

package app.tasks;

/**
 * Posted on the event bus once a step of a reset or a data deletion has emptied its table.
 */
public final class EventsDeletedEvent {
}

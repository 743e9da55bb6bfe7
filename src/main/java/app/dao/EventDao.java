package app.dao;

import news.model.Event;

import java.util.List;

/**
 * Contract for events_table access; the int argument to the constructor is not used.
 */
public abstract class EventDao {
  public EventDao(int i) {}

  public abstract void clearEvents();

  /**
   * Returns one list; later table changes show only on another call.
   */
  public abstract List<Event> getEvents();
}

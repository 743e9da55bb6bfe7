/*
 * Abstract contract for reading and deleting publishers; the constructor ignores its int argument.
 */
package app.dao;

import news.model.Publisher;

import java.util.List;

public abstract class PublisherDao {
  public PublisherDao(int i) {}

  public abstract void deleteAll();

  public abstract List<Publisher> getAllPublishers();

  public abstract Publisher findById(String id);
}

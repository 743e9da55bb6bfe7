/*
 * Abstract contract for reading and changing Source records, returning plain lists for one-shot
 * reads, LiveData for observed ones, and nothing for updates and deletes; subclasses supply every
 * body.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import news.model.Source;

import java.util.List;

public abstract class SourceDao {
  public abstract List<Source> getAllSources();

  public abstract LiveData<Source> findById(String id);

  public abstract void updateSourceInfo(String id, String name, String link, boolean hasFeed);

  public abstract LiveData<List<Source>> observeFeatured();

  public abstract void updateFeatured(String id, boolean isFeatured);

  public abstract List<Source> getFeatured();

  public abstract void deleteById(String id);

  public abstract void deleteAll();
}

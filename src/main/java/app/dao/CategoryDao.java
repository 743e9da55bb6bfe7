package app.dao;

import androidx.lifecycle.LiveData;

import news.model.Category;

import java.util.List;

/**
 * Contract for category_table access: a category is one feed (its sourceId) of one content type.
 * A country key of "inter" selects the international categories, and a local source's general
 * feed has the content type "local". The LiveData methods re-emit whenever the table changes.
 */
public abstract class CategoryDao {

  public abstract void deleteAll();

  public abstract void updateFeaturedInternational(String id, boolean featured);

  /**
   * The local flag is matched on both the category id and its source.
   */
  public abstract void updateFeaturedLocal(String id, boolean featured, String sourceId);

  /**
   * LiveData methods re-emit on table changes; the get methods return one list read once.
   */
  public abstract LiveData<List<Category>> observeCountrySourceIds(String countryId, String contentType);

  public abstract LiveData<List<Category>> observeCategorySourceIds(String contentType);

  public abstract LiveData<List<Category>> observePublisherSourceIds(String sourceId);

  public abstract List<Category> getCountrySources(String countryId, String contentType);

  public abstract List<Category> getCategorySources(String contentType);

  public abstract List<Category> getPublisherSources(String sourceId);
}

/*
 * Abstract contract for headline storage. Reads return LiveData lists filtered by bookmark flag,
 * category, country, content type, source or source id lists. Writes return nothing and cover
 * clearing, resetting, deleting by a long cutoff and toggling one headline's bookmark.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import news.model.Headline;

import java.util.List;

public abstract class HeadlineDao {

    public abstract void clearAll();

    public abstract void reset();

    public abstract void deleteOlderThan(long localDate);

    public abstract LiveData<List<Headline>> getBookmarked();

    public abstract LiveData<List<Headline>> getByCategory(String categoryId);

    public abstract LiveData<List<Headline>> getByContentTypeAndSources(String contentType, List<String> sourceIds);

    public abstract LiveData<List<Headline>> getByCountryContentTypeAndSources(String countryId, String contentType, List<String> sourceIds);

    public abstract LiveData<List<Headline>> getByCountrySourceAndCategories(String countryId, String sourceId, List<String> categoryIds);

    public abstract void setBookmarked(String headlineId, boolean isBookmarked);
}

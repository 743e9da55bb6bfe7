package app.dao;

import androidx.lifecycle.LiveData;

import news.model.Headline;

import java.util.List;

/**
 * Headline DAO contract; list queries return LiveData, so callers observe results rather than
 * block on them.
 */
public abstract class HeadlineDao {

    public abstract void clearAll();

    public abstract void reset();

    public abstract void deleteById(long id);

    public abstract LiveData<List<Headline>> getAllEvents();

    public abstract LiveData<List<Headline>> getEventsByLanguage(String language);

    /**
     * The list argument is expanded into an IN clause; an empty list matches no rows.
     */
    public abstract LiveData<List<Headline>> getEventsByLanguageIn(String language, List<String> geoslist);

    public abstract LiveData<List<Headline>> getEventsByLanguageAndUrlIn(String language, String collection, List<String> eventkeyslist);

    public abstract LiveData<List<Headline>> getEventsByUrlIn(String language, String collection, List<String> keyslist);

    public abstract void setEventEnabled(String url, boolean love);
}

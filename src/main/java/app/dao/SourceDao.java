package app.dao;

import androidx.lifecycle.LiveData;

import news.model.MainMenuItem;

import java.util.List;

/**
 * Storage contract for MainMenuItem sources; getSources returns one snapshot, while observeSources
 * returns LiveData for observing.
 */
public abstract class SourceDao {
    public abstract void clear();

    public abstract List<MainMenuItem> getSources();

    public abstract LiveData<List<MainMenuItem>> observeSources();

    public abstract void updateSubscription(String id, boolean subscribed);
}

package app.feeds;

import app.dao.SourceDao;

/**
 * Repository of the main menu (main_menu_item_table), as the deletion chain empties it.
 */
public final class FeedRepository {
    public final SourceDao feedDao;

    public FeedRepository(SourceDao feedDao) {
        this.feedDao = feedDao;
    }
}

package app.feeds;

import app.dao.MainMenuItemDao;

/**
 * Repository of the main menu (main_menu_item_table), as the deletion chain empties it.
 */
public final class FeedRepository {
    public final MainMenuItemDao feedDao;

    public FeedRepository(MainMenuItemDao feedDao) {
        this.feedDao = feedDao;
    }
}

package app.dao;

import androidx.lifecycle.LiveData;

import news.model.MainMenuItem;

import java.util.List;

/**
 * Storage contract for main_menu_item_table; getMainMenuItems returns one snapshot, while
 * observeVisibleMainMenuItems returns LiveData for observing.
 */
public abstract class MainMenuItemDao {
    public abstract void clear();

    public abstract List<MainMenuItem> getMainMenuItems();

    public abstract LiveData<List<MainMenuItem>> observeVisibleMainMenuItems();

    public abstract void updateVisible(String id, boolean visible);
}

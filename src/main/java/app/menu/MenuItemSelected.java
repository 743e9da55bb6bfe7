/*
 * Immutable wrapper carrying a single MainMenuItem in its final field.
 */
package app.menu;

import news.model.MainMenuItem;

public final class MenuItemSelected {

    public final MainMenuItem item;

    public MenuItemSelected(MainMenuItem item) {
        this.item = item;
    }
}

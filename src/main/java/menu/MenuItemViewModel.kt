package menu

import news.model.MainMenuItem

/**
 * A main menu item as the home screen shows and orders it.
 */
class MenuItemViewModel(private val item: MainMenuItem) {
    /**
     * Both values read through to the item on each access, so later changes to it show.
     */
    val id: String get() = item.id
    val sortId: Int get() = item.sortId
}

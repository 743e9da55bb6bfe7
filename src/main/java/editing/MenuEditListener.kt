package editing

import news.model.MainMenuItem

/** Told which main menu items the edit dialog leaves visible. */
interface MenuEditListener {
    fun onItemsUpdated(updatedMenuItems: List<MainMenuItem>)
}

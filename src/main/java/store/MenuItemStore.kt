/*
 * Saves one main menu item by running a MainMenuItemInsertTask through Room's suspending executor.
 */
package store

import androidx.room.CoroutinesRoom
import app.dao.MainMenuItemDaoImpl
import app.dao.MainMenuItemInsertTask
import app.dao.MainMenuItemDao
import news.model.MainMenuItem

/**
 * Repository of the main menu (main_menu_item_table).
 */
class MenuItemStore(@JvmField val dao: MainMenuItemDao) {

    suspend fun save(item: MainMenuItem) {
        // The dao must be a MainMenuItemDaoImpl or the cast throws; true runs the task in a
        // transaction.
        CoroutinesRoom.execute((dao as MainMenuItemDaoImpl).database, true, MainMenuItemInsertTask(dao, item))
    }
}

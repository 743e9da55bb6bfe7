package model

import news.model.MainMenuItem

/**
 * The main menu item a tap or a notification leads to.
 */
class MenuDestination(val item: MainMenuItem)

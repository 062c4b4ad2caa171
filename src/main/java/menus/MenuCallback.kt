/*
 * Listener told when a menu item is chosen and when the menu closes.
 */
package menus

import android.view.MenuItem

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean

    fun onMenuClosed(menu: MenuModel)
}

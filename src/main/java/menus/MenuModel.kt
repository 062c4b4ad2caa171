/*
 * Memberless class; MenuCallback passes it to identify the menu.
 */
package menus

class MenuModel

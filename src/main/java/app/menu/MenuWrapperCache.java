/*
 * Caches framework wrappers for support menu items and submenus, so each support object maps to
 * one reused MenuItem or SubMenu wrapper until it is cleared or removed. Each map is created
 * lazily on its first wrap. The clear and remove methods prune the maps when the underlying menu
 * changes. An object that is not a support type is returned unwrapped.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.g_2;

abstract class MenuWrapperCache {
  final Context context;
  /**
   * Stays null until the first support item is wrapped, so every reader must check for null first.
   */
  private g_2<menusupport.SupportMenuItem, MenuItem> menuItemCache;
  private g_2<menusupport.SupportSubMenu, SubMenu> subMenuCache;

  MenuWrapperCache(Context context) {
    this.context = context;
  }

  final MenuItem wrapMenuItem(MenuItem item) {
    if (item instanceof menusupport.SupportMenuItem) {
      menusupport.SupportMenuItem supportMenuItem = (menusupport.SupportMenuItem) item;
      if (this.menuItemCache == null) {
        this.menuItemCache = new g_2<>();
      }
      MenuItem wrapped = this.menuItemCache.get(supportMenuItem);
      // On a miss the wrapper is built once and stored, so later calls with the same support item
      // return the same instance.
      if (wrapped == null) {
        wrapped = new MenuItemWrapper(this.context, supportMenuItem);
        this.menuItemCache.put(supportMenuItem, wrapped);
      }
      return wrapped;
    }
    return item;
  }

  final SubMenu wrapSubMenu(SubMenu subMenu) {
    if (subMenu instanceof menusupport.SupportSubMenu) {
      menusupport.SupportSubMenu supportSubMenu = (menusupport.SupportSubMenu) subMenu;
      if (this.subMenuCache == null) {
        this.subMenuCache = new g_2<>();
      }
      SubMenu wrapped = this.subMenuCache.get(supportSubMenu);
      if (wrapped == null) {
        wrapped = new SubMenuWrapper(this.context, supportSubMenu);
        this.subMenuCache.put(supportSubMenu, wrapped);
      }
      return wrapped;
    }
    return subMenu;
  }

  final void clearCaches() {
    g_2<menusupport.SupportMenuItem, MenuItem> arrayMap = this.menuItemCache;
    if (arrayMap != null) {
      arrayMap.clear();
    }
    g_2<menusupport.SupportSubMenu, SubMenu> arrayMap2 = this.subMenuCache;
    if (arrayMap2 != null) {
      arrayMap2.clear();
    }
  }

  final void removeItemsInGroup(int groupId) {
    // Nothing has been cached yet, so there is nothing to prune.
    if (this.menuItemCache == null) {
      return;
    }
    int i = 0;
    while (i < this.menuItemCache.size()) {
      if (this.menuItemCache.k(i).getGroupId() == groupId) {
        this.menuItemCache.m(i);
        // After a match the index is stepped back, so the i++ below leaves it unchanged and the
        // entry that moved into this position is examined too. Without this step, a match directly
        // after another match would be skipped.
        i--;
      }
      i++;
    }
  }

  final void removeItemById(int itemId) {
    if (this.menuItemCache == null) {
      return;
    }
    for (int i = 0; i < this.menuItemCache.size(); i++) {
      if (this.menuItemCache.k(i).getItemId() == itemId) {
        this.menuItemCache.m(i);
        // Stops at the first match, so if several cached entries share this id, only one is
        // dropped per call.
        return;
      }
    }
  }
}

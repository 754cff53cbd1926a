/*
 * Expand listener for a wvActivity menu item. Both callbacks return true, so the item may always
 * expand and collapse, with no other effect.
 */
package info.lorberel.pt;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class WvActionExpandListener implements MenuItemCompat.OnActionExpandListener {
    WvActionExpandListener(wvActivity activity) { this.activity = activity; }
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }

    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    final wvActivity activity;
}

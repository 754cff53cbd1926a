/*
 * Keeps the system bars up while the action-bar menu is open. Opening it cancels the pending hide
 * task on the shared handler, and closing it posts that task again 4000 ms later.
 */
package info.lorberel.pt;

import android.app.ActionBar;

class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {
    MenuVisibilityListener(ptActivity activity) { this.activity = activity; }
    @Override
    public void onMenuVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            ptR.handler.removeCallbacks(ptActivity.getHideSystemUiTask(activity));
        } else {
            ptR.handler.postDelayed(ptActivity.getHideSystemUiTask(activity), 4000);
        }
    }
    final ptActivity activity;
}

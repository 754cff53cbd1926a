/*
 * Re-arms the delayed system-UI hide on every visibility change. Any pending hide is cancelled
 * first. If the navigation bar is showing, a new hide is posted 4000 ms later.
 */
package info.lorberel.pt;

import android.view.View;

class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    UiVisibilityListener(ptActivity activity) { this.activity = activity; }
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        ptR.handler.removeCallbacks(ptActivity.getHideSystemUiTask(activity));
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            ptR.handler.postDelayed(ptActivity.getHideSystemUiTask(activity), 4000);
        }
    }
    final ptActivity activity;
}

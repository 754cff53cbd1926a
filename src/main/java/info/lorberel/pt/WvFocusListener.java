/*
 * Focus listener for a wvActivity whose callback does nothing, so focus changes cause no effect.
 */
package info.lorberel.pt;

import android.view.View;

class WvFocusListener implements View.OnFocusChangeListener {
    WvFocusListener(wvActivity activity) { this.activity = activity; }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    final wvActivity activity;
}

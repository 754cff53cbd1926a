package info.lorberel.pt;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles picks in the second catalog spinner. checkCatalog decides the accepted catalog, and the
 * result is stored in ptView.selectedCatalog2. An accepted pick redraws the ptView. Otherwise the
 * spinner is moved to position maxUserLevel, which fires this listener again.
 */
class SpinnerCat2Listener implements AdapterView.OnItemSelectedListener {
    SpinnerCat2Listener(ptActivity activity) { this.activity = activity; }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ptView.selectedCatalog2 = activity.checkCatalog(position);
        if (position == ptView.selectedCatalog2) {
            ViewCompat.postInvalidateOnAnimation(ptActivity.getPtView(activity));
        } else {
            ptActivity.getSpinner2(activity).setSelection(ptView.maxUserLevel);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    final ptActivity activity;
}

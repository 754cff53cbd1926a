/*
 * Handles picks in the main catalog spinner. checkCatalog decides the accepted catalog, and the
 * result is stored in ptView.selectedCatalog. An accepted pick redraws the ptView. A refused one
 * moves the spinner back to defaultCatalog.
 */
package info.lorberel.pt;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AdapterView;

class SpinnerCatListener implements AdapterView.OnItemSelectedListener {
    SpinnerCatListener(ptActivity activity) { this.activity = activity; }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The last entry is treated as defaultCatalog, so picking it counts as accepted when
        // checkCatalog returns that value.
        if (position == ptView.catalogNames[0].length - 1) {
            position = ptView.defaultCatalog;
        }
        ptView.selectedCatalog = activity.checkCatalog(position);
        if (position == ptView.selectedCatalog) {
            ViewCompat.postInvalidateOnAnimation(ptActivity.getPtView(activity));
        } else {
            ptActivity.getSpinner(activity).setSelection(ptView.defaultCatalog);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    final ptActivity activity;
}

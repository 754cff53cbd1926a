/*
 * Handles picks in the third catalog spinner. checkCatalog decides the accepted catalog, and the
 * result is stored in ptView.selectedCatalog3. An accepted pick redraws the ptView, and a refused
 * one moves the spinner to position maxUserLevel.
 */
package info.lorberel.pt;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AdapterView;

class SpinnerCat3Listener implements AdapterView.OnItemSelectedListener {
    SpinnerCat3Listener(ptActivity activity) { this.activity = activity; }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The last entry is remapped to langCatalogBase plus languageIndex before the check, so it
        // is compared in remapped form.
        if (position == ptView.catalogNames[0].length - 1) {
            position = ptView.langCatalogBase + ptView.languageIndex;
        }
        ptView.selectedCatalog3 = activity.checkCatalog(position);
        if (position == ptView.selectedCatalog3) {
            ViewCompat.postInvalidateOnAnimation(ptActivity.getPtView(activity));
        } else {
            ptActivity.getSpinner3(activity).setSelection(ptView.maxUserLevel);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    final ptActivity activity;
}

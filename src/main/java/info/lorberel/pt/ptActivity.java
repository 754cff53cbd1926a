/*
 * Runs the table screen. onCreate wires the toolbar, the system-bar listeners, ptView's eight info
 * bubbles and three spinners that share one catalog adapter. onResume copies the settings into
 * ptView's static fields every time the screen comes back to the front. checkCatalog is the single
 * rule for whether a catalog position is locked, and ptView.elementInfo asks it too. The static
 * getters hand the activity's views and its hide task to code outside the class, such as ptView
 * and the tests. Menu items for this screen are handled here; the shared ones go to
 * wvActivity.openCommonItem.
 */
package info.lorberel.pt;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/** The table screen, the app's start. */
public class ptActivity extends Activity {
    /**
     * Must stay in step with ptView.bubbles, which holds 8 entries: a ninth id would overflow that
     * array in onCreate, and a missing one would leave a null bubble for showElementInfo.
     */
    private static final int[] BUBBLE_IDS = {R.id.bubble1, R.id.bubble2, R.id.bubble3, R.id.bubble4,
            R.id.bubble5, R.id.bubble6, R.id.bubble7, R.id.bubble8};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt);
        // The toolbar becomes the action bar here, so the getActionBar calls below act on it.
        setActionBar(findViewById(R.id.toolbar));
        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().addOnMenuVisibilityListener(new MenuVisibilityListener(this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
        // The view must be found before the loop fills its bubbles, and the bubbles must be filled
        // before any element info can be shown.
        ptview = findViewById(R.id.ptview);
        for (int i = 0; i < BUBBLE_IDS.length; i++) {
            ptview.bubbles[i] = findViewById(BUBBLE_IDS[i]);
        }
        // Built before initSpinner, which installs it. All three spinners share this one instance,
        // so onResume has only one adapter to refresh.
        catalogAdapter = new SpinnerCatalogAdapter(this);
        // Each spinner starts at the pick kept in ptView's static fields, so a recreated activity
        // shows the previous choices.
        spinner = initSpinner(R.id.spinner_dataCat, ptView.selectedCatalog, new SpinnerCatListener(this));
        spinner2 = initSpinner(R.id.spinner_dataCat2, ptView.selectedCatalog2, new SpinnerCat2Listener(this));
        spinner3 = initSpinner(R.id.spinner_dataCat3, ptView.selectedCatalog3, new SpinnerCat3Listener(this));
        findViewById(R.id.btMenu).setOnClickListener(v -> openOptionsMenu());
        hideSystemUi(this);
    }

    private Spinner initSpinner(int id, int selection, AdapterView.OnItemSelectedListener listener) {
        Spinner view = findViewById(id);
        view.setAdapter(catalogAdapter);
        view.setSelection(selection);
        view.setOnItemSelectedListener(listener);
        return view;
    }

    /** Takes language, temperature unit and user level from the settings. */
    @Override
    protected void onResume() {
        // Runs on every return to this screen, including from settingsActivity, so changed
        // settings apply without a restart. The table is redrawn because its cells read these
        // static fields at draw time.
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ptView.languageIndex = PreferenceUtils.id2int(prefs.getString(PreferenceUtils.KEY_LANG, "0"));
        ptView.tempUnitIndex = PreferenceUtils.getTempUnit(prefs);
        // Either string is null when it was never set. PreferenceUtilsTest shows that null, short
        // or non-matching values leave defaultUserLevel.
        ptView.currentUserLevel = PreferenceUtils.getUserLevel(prefs.getString(PreferenceUtils.KEY_PHONE, null),
                prefs.getString(PreferenceUtils.KEY_DONATION, null));
        SpinnerCatalogAdapter.updateTempUnit();
        catalogAdapter.notifyChanges();
        ptview.invalidate();
    }

    /** Returns the position when the user level allows that catalog, else defaultCatalog. */
    int checkCatalog(int position) {
        // Only positions strictly between the user level and maxUserLevel are locked. With level 3
        // and max 5 that is position 4 alone, which becomes defaultCatalog 2, while 5, 6 and 7
        // pass unchanged. At level 4 or higher nothing is locked.
        if (position > ptView.currentUserLevel && position < ptView.maxUserLevel) {
            return ptView.defaultCatalog;
        }
        return position;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // pt is inflated first, so its items come before the shared ones from common.
        getMenuInflater().inflate(R.menu.pt, menu);
        getMenuInflater().inflate(R.menu.common, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_property) {
            // With no element selected (-1), the item still counts as handled, but nothing opens.
            if (ptview.selected >= 0) {
                ptview.onElementLongPressed(ptview.selected);
            }
            return true;
        }
        // Items that openCommonItem does not know fall through to the platform's default handling.
        return wvActivity.openCommonItem(this, item.getItemId()) || super.onOptionsItemSelected(item);
    }

    static void hideSystemUi(ptActivity activity) {
        // Sets the whole visibility value to exactly these two flags, replacing any others.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    static HideBarsTask getHideSystemUiTask(ptActivity activity) {
        return activity.hideBarsTask;
    }

    static ptView getPtView(ptActivity activity) {
        return activity.ptview;
    }

    static Spinner getSpinner(ptActivity activity) {
        return activity.spinner;
    }

    static Spinner getSpinner2(ptActivity activity) {
        return activity.spinner2;
    }

    static Spinner getSpinner3(ptActivity activity) {
        return activity.spinner3;
    }

    /**
     * Created together with the activity and bound to it; getHideSystemUiTask hands it out.
     */
    private final HideBarsTask hideBarsTask = new HideBarsTask(this);
    private ptView ptview;
    private Spinner spinner, spinner2, spinner3;
    private SpinnerCatalogAdapter catalogAdapter;
}

/*
 * Drives ptActivity under Robolectric and checks drawn values, spinner locking, system-bar hiding,
 * menus and settings. ptView's static fields outlive each test, so start() resets the catalog
 * picks and the scale before launching through the package's launch intent. cell() captures the
 * texts the view draws by passing a Canvas that records drawText. pick() selects a spinner item
 * and idles the main looper so the spinner's listener runs before the check.
 */
package info.lorberel.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * The qualifiers fix a 640×360 dp landscape screen, so the view has the same size in every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PtActivityTest {
    ActivityController<ptActivity> controller;
    ptActivity activity;

    @Before
    public void start() {
        // ptView's statics keep their values between tests in the same process, so each test
        // starts from the defaults set here.
        ptView.selectedCatalog = ptView.defaultCatalog;
        ptView.selectedCatalog2 = 3;
        ptView.selectedCatalog3 = 7;
        ptView.scale = 1;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("info.lorberel.pt");
        // Confirms that ptActivity is the launcher activity, so the tests start the same screen a
        // user does.
        assertEquals(ptActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(ptActivity.class, launch).setup();
        activity = controller.get();
        // Runs whatever setup posted to the main looper before the test begins.
        ShadowLooper.idleMainLooper();
    }

    /** The texts drawn in element i's cell: symbol, then the three selected catalogs' values. */
    static List<String> cell(ptView view, int i) {
        List<String> texts = new ArrayList<>();
        // The anonymous Canvas overrides only drawText, so every text lands in the list in drawing
        // order.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // Four texts per cell (the symbol plus three values) for 118 cells; any change in onDraw's
        // text count fails here first.
        assertEquals(118 * 4, texts.size());
        return texts.subList(i * 4, i * 4 + 4);
    }

    void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsTableAndSpinners() {
        ptView view = ptActivity.getPtView(activity);
        // Hydrogen with the default picks 2, 3 and 7: atomic mass, electronegativity, and the
        // English name, since languageIndex is 0.
        assertEquals(List.of("H", "1.008", "2.20", "Hydrogen"), cell(view, 0));
        // Og has no electronegativity, so its third text is empty.
        assertEquals(List.of("Og", "[294]", "", "Oganesson"), cell(view, 117));
        assertEquals(ptView.defaultCatalog, ptActivity.getSpinner(activity).getSelectedItemPosition());
        assertEquals("Atomic mass", ((TextView) ptActivity.getSpinner(activity).getSelectedView()).getText().toString());
        assertTrue(activity.getActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btMenu).getVisibility());
    }

    @Test
    public void pickedCatalogIsDrawnInChosenUnit() {
        pick(ptActivity.getSpinner2(activity), 0);
        assertEquals(0, ptView.selectedCatalog2);
        assertEquals("Melting point (°C)", ptActivity.getSpinner2(activity).getSelectedItem());
        assertEquals(List.of("H", "1.008", "-259", "Hydrogen"), cell(ptActivity.getPtView(activity), 0));
        // Spinner 1 now shows the boiling point: helium's 4.22 K gives 4.22 - 273.15 = -268.93,
        // drawn as -269.
        pick(ptActivity.getSpinner(activity), 1);
        // Helium has no melting point: empty, not 0
        assertEquals(List.of("He", "-269", "", "Helium"), cell(ptActivity.getPtView(activity), 1));
    }

    @Test
    public void lockedCatalogsAreRefusedAndRed() {
        SpinnerCatalogAdapter adapter = (SpinnerCatalogAdapter) ptActivity.getSpinner(activity).getAdapter();
        Spinner parent = ptActivity.getSpinner(activity);
        // At the default level only position 4 lies between currentUserLevel 3 and maxUserLevel 5,
        // so its drop-down text is red and its neighbours' text black.
        assertEquals(Color.RED, ((TextView) adapter.getDropDownView(4, null, parent)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) adapter.getDropDownView(3, null, parent)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) adapter.getDropDownView(5, null, parent)).getCurrentTextColor());

        // A locked pick is expected to send spinner 1 back to defaultCatalog and spinners 2 and 3
        // on to position maxUserLevel, 5.
        pick(ptActivity.getSpinner(activity), 4);
        assertEquals(ptView.defaultCatalog, ptView.selectedCatalog);
        assertEquals(ptView.defaultCatalog, ptActivity.getSpinner(activity).getSelectedItemPosition());
        pick(ptActivity.getSpinner2(activity), 4);
        assertEquals(ptView.maxUserLevel, ptView.selectedCatalog2);
        assertEquals(ptView.maxUserLevel, ptActivity.getSpinner2(activity).getSelectedItemPosition());
        pick(ptActivity.getSpinner3(activity), 4);
        assertEquals(ptView.maxUserLevel, ptActivity.getSpinner3(activity).getSelectedItemPosition());

        // The last entry, "Name"
        pick(ptActivity.getSpinner(activity), 7);
        // Spinner 1 is expected to refuse the last entry too, while spinner 3 accepts it and
        // stores langCatalogBase, 5.
        assertEquals(ptView.defaultCatalog, ptView.selectedCatalog);
        pick(ptActivity.getSpinner3(activity), 7);
        assertEquals(ptView.langCatalogBase, ptView.selectedCatalog3);
    }

    @Test
    public void systemBarsHideAgainFourSecondsAfterShowingButNotWithMenuOpen() {
        View decor = activity.getWindow().getDecorView();
        // hidden masks the two flags that hideSystemUi sets.
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
        // Showing the bars and dispatching the change starts the hide delay: the bars are still
        // shown after 3.9 s and hidden again by 4.1 s.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertEquals(0, decor.getSystemUiVisibility() & hidden);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);

        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        ShadowLooper.idleMainLooper();
        // While the options menu is open the bars stay up even after 10 s; closing it starts a
        // fresh 4 s delay.
        activity.getActionBar().dispatchMenuVisibilityChanged(true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, decor.getSystemUiVisibility() & hidden);
        activity.getActionBar().dispatchMenuVisibilityChanged(false);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
    }

    @Test
    public void btMenuOpensOptionsMenu() {
        activity.findViewById(R.id.btMenu).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).isOverflowMenuShowing());
    }

    @Test
    public void propertyMenuOpensSelectedElementsPage() {
        // With no selection the item is handled but starts nothing.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_property));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Index 25 is iron, z 26.
        ptView.setSelectedElement(ptActivity.getPtView(activity), 25);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_property));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(wvActivity.class.getName(), page.getComponent().getClassName());
        String html = page.getStringExtra(wvActivity.EXTRA_HTML);
        assertTrue(html, html.contains("<h1>26 Fe Iron</h1>"));
        // Iron melts at 1811 K: 1811 - 273.15 = 1537.85, rounded to 1538.
        assertTrue(html, html.contains("<p>Melting point (°C): 1538</p>"));
        assertTrue(html, html.contains("<p>Chinese name: 铁</p>"));
        // Catalog 4 is locked at the default user level, so elementInfo leaves it out.
        assertTrue(html, !html.contains("Electron configuration"));
    }

    String raw(int id) {
        // Reads a raw resource whole, the same way openCommonItem does, so the extras can be
        // compared exactly.
        return new Scanner(activity.getResources().openRawResource(id), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void menuItemsOpenTheirPagesInCurrentLanguage() {
        // With languageIndex 0, about and info open the _en pages.
        int[][] itemPages = {{R.id.menu_topics, R.raw.topics_zh}, {R.id.menu_about, R.raw.about_en},
                {R.id.menu_info, R.raw.intro_en}, {R.id.menu_donate, R.raw.donate}};
        for (int[] itemPage : itemPages) {
            assertTrue(shadowOf(activity).clickMenuItem(itemPage[0]));
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(wvActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(raw(itemPage[1]), page.getStringExtra(wvActivity.EXTRA_HTML));
        }
        // Setting the static field directly is enough, since openCommonItem reads it on each
        // click.
        ptView.languageIndex = 1;
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        assertEquals(raw(R.raw.about), shadowOf(activity).getNextStartedActivity().getStringExtra(wvActivity.EXTRA_HTML));
        shadowOf(activity).clickMenuItem(R.id.menu_info);
        assertEquals(raw(R.raw.intro_zh), shadowOf(activity).getNextStartedActivity().getStringExtra(wvActivity.EXTRA_HTML));
    }

    @Test
    public void settingsApplyOnReturn() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_settings));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(settingsActivity.class.getName(), settings.getComponent().getClassName());
        settingsActivity screen = Robolectric.buildActivity(settingsActivity.class, settings).setup().get();
        // Each key must exist as a preference on the settings screen.
        for (String key : new String[]{PreferenceUtils.KEY_LANG, PreferenceUtils.KEY_TEMP_UNITS,
                PreferenceUtils.KEY_PHONE, PreferenceUtils.KEY_DONATION}) {
            assertTrue(key, screen.findPreference(key) != null);
        }

        // Pausing and resuming around the write makes onResume, which reads the preferences, pick
        // up the new values.
        controller.pause();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(PreferenceUtils.KEY_LANG, "1").putString(PreferenceUtils.KEY_TEMP_UNITS, "2")
                .putString(PreferenceUtils.KEY_PHONE, "13800138000").putString(PreferenceUtils.KEY_DONATION, "ABCDEFGH")
                .commit();
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ptView.languageIndex);
        assertEquals(2, ptView.tempUnitIndex);
        // This phone and code pair leaves the default level, as in PreferenceUtilsTest.
        assertEquals(ptView.defaultUserLevel, ptView.currentUserLevel);
        // Language 1 switches the titles: the selected catalog, atomic mass, now shows its Chinese
        // title.
        assertEquals("原子量", ((TextView) ptActivity.getSpinner(activity).getSelectedView()).getText().toString());
        // Boiling point in Fahrenheit: hydrogen's 20.28 K gives 20.28 × 1.8 - 459.67 = -423.17,
        // shown as -423.
        pick(ptActivity.getSpinner2(activity), 1);
        assertEquals("沸点 (°F)", ptActivity.getSpinner2(activity).getSelectedItem());
        assertEquals(List.of("H", "1.008", "-423", "Hydrogen"), cell(ptActivity.getPtView(activity), 0));
        // Position 6 is the Chinese name catalog, stringValues[4].
        pick(ptActivity.getSpinner(activity), 6);
        assertEquals("氢", cell(ptActivity.getPtView(activity), 0).get(1));
    }
}

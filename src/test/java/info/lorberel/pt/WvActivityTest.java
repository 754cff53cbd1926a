/*
 * Checks that menu items open pages whose HTML is loaded into the page activity's WebView, and
 * that the search action searches the page. open builds a table activity, clicks a menu item and
 * builds the page activity from the intent that the click started. webView reaches the recording
 * shadow, which the class-level config installs for every WebView. The search test reads the
 * recorded text after the query is submitted.
 */
package info.lorberel.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Replaces the WebView shadow for every test here, which is what lets webView cast to
 * FindShadowWebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WvActivityTest.FindShadowWebView.class)
public class WvActivityTest {
    /** Records the text that the page is searched for. */
    @Implements(WebView.class)
    public static class FindShadowWebView extends ShadowWebView {
        /**
         * Stays null until findAllAsync is called.
         */
        String found;

        @Implementation
        protected void findAllAsync(String find) {
            // Only records the text; no search runs.
            found = find;
        }
    }

    wvActivity open(int itemId) {
        ptActivity table = Robolectric.buildActivity(ptActivity.class).setup().get();
        shadowOf(table).clickMenuItem(itemId);
        Intent intent = shadowOf(table).getNextStartedActivity();
        return Robolectric.buildActivity(wvActivity.class, intent).setup().get();
    }

    static FindShadowWebView webView(wvActivity activity) {
        return (FindShadowWebView) shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void pagesFromMenuItemsLoadIntoWebView() {
        assertTrue(webView(open(R.id.menu_info)).getLastLoadDataWithBaseURL().data.contains("<h1>Info</h1>"));
        ptActivity table = Robolectric.buildActivity(ptActivity.class).setup().get();
        // Index 78 gives gold, since indices are atomic numbers minus one.
        ptView.setSelectedElement(ptActivity.getPtView(table), 78);
        shadowOf(table).clickMenuItem(R.id.menu_property);
        wvActivity page = Robolectric.buildActivity(wvActivity.class, shadowOf(table).getNextStartedActivity()).setup().get();
        assertTrue(webView(page).getLastLoadDataWithBaseURL().data.contains("<h1>79 Au Gold</h1>"));

        // menu common does the same on the page screen
        shadowOf(page).clickMenuItem(R.id.menu_donate);
        // Donate opens another page activity and passes its HTML in the extra.
        Intent donate = shadowOf(page).getNextStartedActivity();
        assertEquals(wvActivity.class.getName(), donate.getComponent().getClassName());
        assertTrue(donate.getStringExtra(wvActivity.EXTRA_HTML).contains("<h1>Donate</h1>"));
    }

    @Test
    public void searchFindsTypedTextInPage() {
        wvActivity activity = open(R.id.menu_about);
        // Lets the options menu be built before it is read.
        ShadowLooper.idleMainLooper();
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals(activity.getString(R.string.S_search), menu.getItem(0).getTitle().toString());
        // The query is submitted at once, and that submit leads to the findAllAsync call recorded
        // by the shadow.
        assertTrue(menu.getItem(0).expandActionView());
        ((SearchView) menu.getItem(0).getActionView()).setQuery("periodic", true);
        // Lets work posted by the submit run before the recorded text is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("periodic", webView(activity).found);
    }
}

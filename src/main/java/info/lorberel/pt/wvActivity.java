/*
 * Renders an HTML string passed in through the EXTRA_HTML extra and lets the user search within
 * it. Both this screen and ptActivity route the shared menu items through openCommonItem. That
 * method either opens the settings or reads a raw HTML resource and starts a new instance of this
 * activity with it. Every page, ptView's property page included, therefore arrives the same way.
 */
package info.lorberel.pt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.SearchView;

import java.util.Scanner;

/** Shows the HTML page that it is started with. */
public class wvActivity extends Activity implements SearchView.OnQueryTextListener {
    static final String EXTRA_HTML = "html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wv);
        webview = findViewById(R.id.webview);
        webview.loadDataWithBaseURL(null, getIntent().getStringExtra(EXTRA_HTML), "text/html", "utf-8", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web, menu);
        getMenuInflater().inflate(R.menu.common, menu);
        // Item 0 is the first item of R.menu.web because that menu is inflated first; its action
        // view must be a SearchView or the cast below fails.
        MenuItem search = menu.getItem(0);
        MenuItemCompat.setOnActionExpandListener(search, new WvActionExpandListener(this));
        SearchView searchView = (SearchView) search.getActionView();
        searchView.setOnQueryTextFocusChangeListener(new WvFocusListener(this));
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return openCommonItem(this, item.getItemId()) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Highlights every match asynchronously; returning true tells the SearchView that the
        // submit is handled.
        webview.findAllAsync(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling, so searching happens
        // only on submit.
        return false;
    }

    /** Does what an item of menu common stands for on either screen; false for other items. */
    static boolean openCommonItem(Activity activity, int itemId) {
        int page;
        switch (itemId) {
            case R.id.menu_topics:
                page = R.raw.topics_zh;
                break;
            case R.id.menu_about:
                // languageIndex 1 picks R.raw.about and intro_zh, any other value the _en pages;
                // topics and donate each have a single page.
                page = ptView.languageIndex == 1 ? R.raw.about : R.raw.about_en;
                break;
            case R.id.menu_info:
                page = ptView.languageIndex == 1 ? R.raw.intro_zh : R.raw.intro_en;
                break;
            case R.id.menu_donate:
                page = R.raw.donate;
                break;
            case R.id.menu_settings:
                activity.startActivity(new Intent(activity, settingsActivity.class));
                return true;
            default:
                return false;
        }
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // resource as one string.
        String html = new Scanner(activity.getResources().openRawResource(page), "UTF-8").useDelimiter("\\A").next();
        activity.startActivity(new Intent(activity, wvActivity.class).putExtra(EXTRA_HTML, html));
        return true;
    }

    private WebView webview;
}

/*
 * Builds the settings screen entirely from R.xml.preferences; its values land in the default
 * SharedPreferences that ptActivity.onResume reads.
 */
package info.lorberel.pt;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings screen: language, temperature unit, phone number and donation code. */
public class settingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}

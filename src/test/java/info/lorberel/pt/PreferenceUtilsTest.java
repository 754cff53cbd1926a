/*
 * Checks that getUserLevel keeps defaultUserLevel for a non-matching code, a seven-character code,
 * a nine-digit number, and both values null, which must not throw.
 */
package info.lorberel.pt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PreferenceUtilsTest {
    @Test
    public void wrongShortOrMissingCodeKeepsDefaultLevel() {
        assertEquals(ptView.defaultUserLevel, PreferenceUtils.getUserLevel("13800138000", "ABCDEFGH"));
        assertEquals(ptView.defaultUserLevel, PreferenceUtils.getUserLevel("13800138000", "ABCDEFG"));
        assertEquals(ptView.defaultUserLevel, PreferenceUtils.getUserLevel("138001380", "ABCDEFGH"));
        assertEquals(ptView.defaultUserLevel, PreferenceUtils.getUserLevel(null, null));
    }
}

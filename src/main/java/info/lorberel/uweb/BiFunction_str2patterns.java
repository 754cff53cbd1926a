/*
 * Turns a stored string into two regular expressions split at its first space. Values that are not
 * strings pass through unchanged.
 */
package info.lorberel.uweb;

import java.util.regex.Pattern;

class BiFunction_str2patterns implements BiFunction_gen<String, Object> {
    @Override
    public Object apply(String key, Object pStr) {
        if ("" != pStr) {
            if (pStr instanceof String) {
                String pattern = (String) pStr;
                Pattern[] patterns = null;
                int idxSep = pattern.indexOf(' ');
                int len = pattern.length();
                try {
                    patterns = new Pattern[2];
                    int idx;
                    // Example: for a.b c the space is at 3 and the length is 5, so patterns[0] is
                    // a.b and patterns[1] is c. A trailing space, as in ab followed by a space,
                    // leaves patterns[1] null.
                    if (idxSep >= 0) {
                        idx = idxSep;
                        if (idxSep < --len) {
                            patterns[1] = Pattern.compile(pattern.substring(idxSep + 1));
                        }
                    } else
                        idx = len;
                    if (idx > 0)
                        patterns[0] = Pattern.compile(pattern.substring(0, idx));
                } catch (Exception e) {
                }
                // A compile error leaves the later entries null. The part after the space is
                // compiled first, so if it is bad, patterns[0] stays null as well.
                pStr = patterns;
            }
        }
        return pStr;
    }
}

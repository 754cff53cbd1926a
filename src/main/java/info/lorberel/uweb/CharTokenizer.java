/*
 * Finds the token under the cursor in a multi-value autocomplete field, where either of two
 * characters ends a token. A picked suggestion is inserted without adding a delimiter.
 */
package info.lorberel.uweb;

import android.widget.MultiAutoCompleteTextView;

class CharTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    private char charS, charS2;

    public CharTokenizer(char c1, char c2) {
        charS = c1;
        charS2 = c2;
    }

    /**
     * Example: with delimiters comma and semicolon, text a, bc and cursor 5, the scan goes back to
     * index 2, just past the comma, then skips the space and returns 3.
     */
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;

        while (i > 0 && text.charAt(i - 1) != charS && text.charAt(i - 1) != charS2) {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }

        return i;
    }

    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == charS || text.charAt(i) == charS2) {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    public CharSequence terminateToken(CharSequence text) {
        return text;
    }
}

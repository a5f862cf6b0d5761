/*
 * Rejects any inserted text that holds a character other than an ASCII letter, digit or space, so
 * a paste of "ab-c" is dropped whole.
 */
package app.helpers;

import android.text.InputFilter;
import android.text.Spanned;

public final class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {

        if (!source.equals("") && !source.toString().matches("[a-zA-Z0-9 ]+")) {
            return "";
        }
        return source;
    }

}

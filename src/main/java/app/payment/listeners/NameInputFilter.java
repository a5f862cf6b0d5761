package app.payment.listeners;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that strips every character other than ASCII letters and
 * spaces.
 *
 * <p>Empty input passes through unchanged.</p>
 */
public final class NameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence sequence, int i, int i1, Spanned spanned,
                               int i2, int i3) {
        // Input made only of letters and spaces is kept as typed. Otherwise the other characters
        // are removed, so "Ab1 c!" becomes "Ab c".
        if (sequence.equals("") || sequence.toString().matches("[a-zA-Z ]+")) {
            return sequence;
        } else {
            return (sequence.toString()).replaceAll("[^a-zA-Z ]", "");
        }
    }
}

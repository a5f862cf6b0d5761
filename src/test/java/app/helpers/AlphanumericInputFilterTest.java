/*
 * Calls the InputFilter directly, as if the whole text were typed into an empty field, and reads
 * back what it lets through. A single disallowed character empties the whole insert rather than
 * being dropped, and that includes a non-ASCII letter such as ï.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlphanumericInputFilterTest {
    private final AlphanumericInputFilter filter = new AlphanumericInputFilter();

    private CharSequence type(String text) {
        return filter.filter(text, 0, text.length(), new SpannableString(""), 0, 0);
    }

    @Test
    public void keepsLettersDigitsAndSpacesAndRejectsAWholeInsertWithAnythingElse() {
        assertEquals("Flat 12B", type("Flat 12B").toString());
        assertEquals("", type("12-B").toString());
        assertEquals("", type("naïve").toString());
        assertEquals("", type("").toString());
    }
}

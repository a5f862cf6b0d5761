/*
 * Returns the narrow standalone name of a weekday in the given locale, typically a single letter
 * such as M.
 */
package androidx.compose.material3.internal;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

public final class NarrowDayNameKt {
    public static final String getNarrowStandaloneDayName(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.NARROW_STANDALONE, locale);
    }
}

/*
 * Returns the full standalone name of a weekday in the given locale, which is the form used when
 * the name appears alone.
 */
package androidx.compose.material3.internal;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

public final class FullDayNameKt {
    public static final String getFullStandaloneDayName(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, locale);
    }
}

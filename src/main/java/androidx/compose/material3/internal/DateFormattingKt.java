/*
 * Returns the locale's SHORT date pattern for a chronology. The null time style means the pattern
 * contains only date fields.
 */
package androidx.compose.material3.internal;

import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

public final class DateFormattingKt {
    public static final String getShortDatePattern(Chronology chronology, Locale locale) {
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, chronology, locale);
    }
}

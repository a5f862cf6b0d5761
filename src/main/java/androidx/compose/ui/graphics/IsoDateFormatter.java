/*
 * Formats only the date part of a local date-time as year, month and day, dropping every time
 * field.
 */
package androidx.compose.ui.graphics;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class IsoDateFormatter {
    public static String formatIsoDate(LocalDateTime dateTime) {
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }
}

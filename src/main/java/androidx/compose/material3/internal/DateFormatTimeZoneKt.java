/*
 * Switches an ICU DateFormat to the GMT time zone, changing the given formatter in place.
 */
package androidx.compose.material3.internal;

import android.icu.text.DateFormat;
import android.icu.util.TimeZone;

public final class DateFormatTimeZoneKt {
    public static final void setGmtTimeZone(DateFormat dateFormat) {
        dateFormat.setTimeZone(TimeZone.GMT_ZONE);
    }
}

/*
 * Returns the ordinal of ColorSpace.Named.CIE_LAB. Also moves a ZonedDateTime to day 1 of its
 * month, keeping its time and zone.
 */
package androidx.compose.material3.internal;

import android.graphics.ColorSpace;

import java.time.ZonedDateTime;

public final class ZonedDateFirstOfMonthKt {
    public static final int getCieLabOrdinal() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }

    public static final ZonedDateTime withFirstDayOfMonth(ZonedDateTime zonedDateTime) {
        return zonedDateTime.withDayOfMonth(1);
    }
}

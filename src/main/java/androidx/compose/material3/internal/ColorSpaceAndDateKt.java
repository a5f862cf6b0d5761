/*
 * Returns the ordinal of ColorSpace.Named.ACESCG. Also builds the LocalDate for day 1 of year i
 * and month i2, where a month outside 1 to 12 throws DateTimeException.
 */
package androidx.compose.material3.internal;

import android.graphics.ColorSpace;

import java.time.LocalDate;

public final class ColorSpaceAndDateKt {
    public static final int getAcescgOrdinal() {
        return ColorSpace.Named.ACESCG.ordinal();
    }

    public static final LocalDate createFirstOfMonth(int i, int i2) {
        return LocalDate.of(i, i2, 1);
    }
}

/*
 * Returns where the Display P3 entry sits in the platform's named color space enum.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class DisplayP3ColorSpaceOrdinal {
    public static int getOrdinal() {
        return ColorSpace.Named.DISPLAY_P3.ordinal();
    }
}

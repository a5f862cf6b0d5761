/*
 * Returns the position of the ACES entry in the platform's named color space enum.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class AcesColorSpaceOrdinal {
    public static int getOrdinal() {
        return ColorSpace.Named.ACES.ordinal();
    }
}

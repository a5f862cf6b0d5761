/*
 * Returns where the extended sRGB entry sits in the platform's named color space enum.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ExtendedSrgbOrdinal {
    public static int getOrdinal() {
        return ColorSpace.Named.EXTENDED_SRGB.ordinal();
    }
}

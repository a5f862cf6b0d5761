/*
 * Returns where the linear extended sRGB entry sits in the platform's named color space enum.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class LinearExtendedSrgbOrdinal {
    public static int getOrdinal() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal();
    }
}

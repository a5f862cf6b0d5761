/*
 * Returns where the linear sRGB entry sits in the platform's named color space enum.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class LinearSrgbOrdinal {
    public static int getOrdinal() {
        return ColorSpace.Named.LINEAR_SRGB.ordinal();
    }
}

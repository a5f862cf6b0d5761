/*
 * Returns where the sRGB entry sits in the platform's named color space enum; the second method
 * does nothing.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class SrgbColorSpaceHelper {
    public static int getOrdinal() {
        return ColorSpace.Named.SRGB.ordinal();
    }

    public static void noOp() {
    }
}

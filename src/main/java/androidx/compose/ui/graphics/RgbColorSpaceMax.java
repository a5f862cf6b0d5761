/*
 * Returns the largest value the first (red) component of an RGB color space accepts.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class RgbColorSpaceMax {
    public static float getMaxValue(ColorSpace.Rgb rgb) {
        return rgb.getMaxValue(0);
    }
}

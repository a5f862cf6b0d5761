/*
 * Returns the smallest value the first (red) component of an RGB color space accepts.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class RgbColorSpaceMin {
    public static float getMinValue(ColorSpace.Rgb rgb) {
        return rgb.getMinValue(0);
    }
}

/*
 * Returns the ordinal of ADOBE_RGB in the platform ColorSpace.Named enum.
 */
package androidx.compose.material3.internal;

import android.graphics.ColorSpace;

public final class AdobeRgbOrdinalKt {
    public static final int getAdobeRgbOrdinal() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }
}

/*
 * Returns where the SMPTE C entry sits in the platform's named color space enum.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class SmpteCOrdinal {
    public static int getOrdinal() {
        return ColorSpace.Named.SMPTE_C.ordinal();
    }
}

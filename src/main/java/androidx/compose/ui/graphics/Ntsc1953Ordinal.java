/*
 * Returns where the NTSC 1953 entry sits in the platform's named color space enum.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class Ntsc1953Ordinal {
    public static int getOrdinal() {
        return ColorSpace.Named.NTSC_1953.ordinal();
    }
}

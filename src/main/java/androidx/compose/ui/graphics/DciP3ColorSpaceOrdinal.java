/*
 * Returns where the DCI-P3 entry sits in the platform's named color space enum.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class DciP3ColorSpaceOrdinal {
    public static int getOrdinal() {
        return ColorSpace.Named.DCI_P3.ordinal();
    }
}

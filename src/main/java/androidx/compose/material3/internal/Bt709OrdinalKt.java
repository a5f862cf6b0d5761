/*
 * Returns the ordinal of BT709 in the platform ColorSpace.Named enum.
 */
package androidx.compose.material3.internal;

import android.graphics.ColorSpace;

public final class Bt709OrdinalKt {
    public static final int getBt709Ordinal() {
        return ColorSpace.Named.BT709.ordinal();
    }
}

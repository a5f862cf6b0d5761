/*
 * Returns the enum ordinal of BlendMode.DIFFERENCE; the platform BlendMode enum needs API level 29
 * or later.
 */
package androidx.compose.foundation;

import android.graphics.BlendMode;

public final class r0_2 {
    public static int a() {
        return BlendMode.DIFFERENCE.ordinal();
    }
}

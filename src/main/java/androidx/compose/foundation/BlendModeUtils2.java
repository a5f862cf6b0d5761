/*
 * Returns the ordinal of the platform's EXCLUSION blend mode constant.
 */
package androidx.compose.foundation;

import android.graphics.BlendMode;

public final class BlendModeUtils2 {
    public static int exclusionBlendModeOrdinal() {
        return BlendMode.EXCLUSION.ordinal();
    }
}

/*
 * Static helpers for an affine float calculation and a closed path segment.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class i_2 {
    /**
     * Scales, then offsets, then multiplies: value 2, scale 3, translate 1 and multiplier 0.5 give
     * (6 + 1) * 0.5 = 3.5.
     */
    public static float a(float value, float scale, float translate, float multiplier) {
        return ((value * scale) + translate) * multiplier;
    }

    public static void b(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(dy);
        builder.lineTo(x, y);
        builder.close();
    }
}

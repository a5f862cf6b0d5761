/*
 * Static helpers that mix integers from a float's bits or add a three-step path segment.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class e_2 {
    public static int a(float value, int offset, int multiplier) {
        // Uses the float's raw bit pattern, e.g. 1.0f becomes 1065353216, adds offset and
        // multiplies; int overflow wraps instead of throwing.
        return (Float.floatToIntBits(value) + offset) * multiplier;
    }

    public static void b(PathBuilder builder, float x1, float y, float x2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x2);
    }
}

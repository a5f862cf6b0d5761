/*
 * Static helpers for one hash-combining step and for starting a path.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.unit.Dp;

public final class b1_2 {
    public static int a(float f, int i, int i2) {
        // Adds i to the Dp hash and multiplies the sum by i2. If the hash were 5, with i 2 and i2
        // 31, the result is 217; large values wrap in int arithmetic.
        return (Dp.hashCode_impl(f) + i) * i2;
    }

    public static PathBuilder b(float f, float f2, float f3, float f4) {
        // Starts at (f, f2), runs horizontally to x f3, then vertically to y f4. The arguments (0,
        // 0, 10, 5) give (0,0) to (10,0) to (10,5), and the path is returned open for more
        // commands.
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        return pathBuilder;
    }
}

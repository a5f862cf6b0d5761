/*
 * Relative horizontal and vertical steps, then absolute ones: from (1,1) with dx=2, dy=3 it
 * reaches (3,4) before heading to x and y.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathRelativeMix {

    public static void appendSegments(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineToRelative(dy);
    builder.horizontalLineTo(x);
    builder.verticalLineTo(y);
    }
}

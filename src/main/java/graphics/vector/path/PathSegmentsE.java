/*
 * Appends an open staircase: relative vertical and horizontal steps, then absolute vertical to y
 * and absolute horizontal to x.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathSegmentsE {

    public static void appendSegments(PathBuilder builder, float dy, float dx, float y, float x) {
        builder.verticalLineToRelative(dy);
    builder.horizontalLineToRelative(dx);
    builder.verticalLineTo(y);
    builder.horizontalLineTo(x);
    }
}

/*
 * Four relative steps; with dx2=-dx and dy2=-dy they return to the start, e.g. 2, 1, -2, -1 from
 * (0,0) visits (2,0), (2,1), (0,1), (0,0).
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathRelativeSegments {

    public static void appendSegments(PathBuilder builder, float dx, float dy, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineToRelative(dy);
    builder.horizontalLineToRelative(dx2);
    builder.verticalLineToRelative(dy2);
    }
}

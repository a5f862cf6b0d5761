/*
 * appendSegments adds an open run of three steps; appendClosedMove closes the current subpath,
 * then starts one at (x, y) with a horizontal line to x2.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathSegmentsD {

    public static void appendSegments(PathBuilder builder, float x, float dy, float dx) {
        builder.horizontalLineTo(x);
    builder.verticalLineToRelative(dy);
    builder.horizontalLineToRelative(dx);
    }

    public static void appendClosedMove(PathBuilder builder, float x, float y, float x2) {
        builder.close();
    builder.moveTo(x, y);
    builder.horizontalLineTo(x2);
    }
}

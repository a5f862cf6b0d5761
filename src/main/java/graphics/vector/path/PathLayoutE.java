/*
 * createPath opens a new path; appendRelativeSegments adds an open run; appendClosedMove ends the
 * current subpath and begins another.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLayoutE {

    public static PathBuilder createPath(float x, float y, float dx, float dy, float x2) {
        PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    // Diagonal offset from (x, y), so the point after it is (x+dx, y+dy).
    builder.lineToRelative(dx, dy);
    builder.horizontalLineTo(x2);
        return builder;
    }

    public static void appendRelativeSegments(PathBuilder builder, float dx, float dy, float x) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineToRelative(dy);
    builder.horizontalLineTo(x);
    }

    /**
     * Close comes first, so the horizontal and vertical steps belong to the new subpath started at
     * (x, y).
     */
    public static void appendClosedMove(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.close();
    builder.moveTo(x, y);
    builder.horizontalLineTo(x2);
    builder.verticalLineTo(y2);
    }
}

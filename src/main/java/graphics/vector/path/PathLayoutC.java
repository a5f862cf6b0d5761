/*
 * createPath starts a new builder with a vertical step and a diagonal line; the two append methods
 * extend an existing builder.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLayoutC {

    public static PathBuilder createPath(float x, float y, float y2, float x2, float y3) {
        PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    builder.verticalLineTo(y2);
    builder.lineTo(x2, y3);
        return builder;
    }

    /**
     * Three absolute axis-aligned steps and a close: from (0,0) with x=3, y=2, x2=0 it visits
     * (3,0), (3,2), (0,2).
     */
    public static void appendHorizontal(PathBuilder builder, float x, float y, float x2) {
        builder.horizontalLineTo(x);
    builder.verticalLineTo(y);
    builder.horizontalLineTo(x2);
    builder.close();
    }

    /**
     * Leaves the subpath open; dx and dx2 offset the current x while y is an absolute target.
     */
    public static void appendRelativeSegments(PathBuilder builder, float dx, float y, float dx2, float dy) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineTo(y);
    builder.horizontalLineToRelative(dx2);
    builder.verticalLineToRelative(dy);
    }
}

/*
 * appendClosedMove ends the current subpath and starts another with a vertical line from (x, y) to
 * y2; appendSegments adds four open steps mixing relative and absolute.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathSegmentsF {

    public static void appendClosedMove(PathBuilder builder, float x, float y, float y2) {
        builder.close();
    builder.moveTo(x, y);
    builder.verticalLineTo(y2);
    }

    public static void appendSegments(PathBuilder builder, float dy, float dx, float y, float dx2) {
        builder.verticalLineToRelative(dy);
    builder.horizontalLineToRelative(dx);
    builder.verticalLineTo(y);
    builder.horizontalLineToRelative(dx2);
    }
}

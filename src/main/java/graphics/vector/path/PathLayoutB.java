/*
 * createPath makes a new builder with an open subpath; appendSegments adds an open run to a
 * builder; buildClosedNodes ends with close and getNodes.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathLayoutB {

    public static PathBuilder createPath(float x, float y, float dy, float x2, float y2) {
        PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    builder.verticalLineToRelative(dy);
    builder.horizontalLineTo(x2);
    builder.verticalLineTo(y2);
        return builder;
    }

    /**
     * All four steps are relative: from (0,0) with dx=4, dy=2, dx2=-4, dy2=-2 it visits (4,0),
     * (4,2), (0,2) and back to (0,0) before close.
     */
    public static List buildClosedNodes(PathBuilder builder, float dx, float dy, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineToRelative(dy);
    builder.horizontalLineToRelative(dx2);
    builder.verticalLineToRelative(dy2);
    builder.close();
        return builder.getNodes();
    }

    /**
     * Mixes relative and absolute steps and does not close, so the subpath stays open.
     */
    public static void appendSegments(PathBuilder builder, float dx, float y, float x, float dy) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineTo(y);
    builder.horizontalLineTo(x);
    builder.verticalLineToRelative(dy);
    }
}

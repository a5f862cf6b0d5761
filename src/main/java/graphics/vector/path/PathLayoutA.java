/*
 * createPath makes a new builder and opens a subpath; buildClosedNodes extends a builder, closes
 * it and returns its nodes.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathLayoutA {

    /**
     * Starts at (x, y), goes to absolute y2, then offsets by dx horizontally and dy vertically,
     * leaving the subpath open.
     */
    public static PathBuilder createPath(float x, float y, float y2, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    builder.verticalLineTo(y2);
    builder.horizontalLineToRelative(dx);
    builder.verticalLineToRelative(dy);
        return builder;
    }

    /**
     * The close comes right before getNodes, so the returned list already ends with the closing
     * node.
     */
    public static List buildClosedNodes(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineToRelative(dy);
    builder.lineTo(x, y);
    builder.close();
        return builder.getNodes();
    }
}

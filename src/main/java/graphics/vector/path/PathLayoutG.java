/*
 * Starts a new builder at (x, y), goes to absolute y2, then draws a diagonal offset by (dx, dy),
 * left open.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLayoutG {

    public static PathBuilder createPath(float x, float y, float y2, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    builder.verticalLineTo(y2);
    builder.lineToRelative(dx, dy);
        return builder;
    }
}

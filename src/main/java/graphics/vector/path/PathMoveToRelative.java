/*
 * New builder with two moves and no lines: the pen ends at (x+dx, y+dy), where later segments
 * start.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveToRelative {

    public static PathBuilder createMovePath(float x, float y, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    builder.moveToRelative(dx, dy);
        return builder;
    }
}

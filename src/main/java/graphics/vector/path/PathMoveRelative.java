/*
 * Starts a new subpath at (x, y) on an existing builder and adds relative horizontal then vertical
 * steps, left open.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveRelative {

    public static void appendSegments(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.moveTo(x, y);
    builder.horizontalLineToRelative(dx);
    builder.verticalLineToRelative(dy);
    }
}

/*
 * Begins a subpath at (x, y) and adds two relative steps, ending at (x+dx, y+dy) with the subpath
 * open.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveVerticalHorizontal {

    public static void appendSegments(PathBuilder builder, float x, float y, float dy, float dx) {
        builder.moveTo(x, y);
    builder.verticalLineToRelative(dy);
    builder.horizontalLineToRelative(dx);
    }
}

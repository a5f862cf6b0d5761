/*
 * Draws absolute vertical then horizontal lines, closes that subpath, and starts a new one at (x2,
 * y2).
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCloseMove {

    public static void appendSegments(PathBuilder builder, float y, float x, float x2, float y2) {
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
    builder.close();
    builder.moveTo(x2, y2);
    }
}

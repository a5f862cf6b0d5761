/*
 * Closes the current subpath, moves to (x, y), and draws one straight line to (x2, y2).
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCloseMoveLine {

    public static void appendSegments(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.close();
    builder.moveTo(x, y);
    builder.lineTo(x2, y2);
    }
}

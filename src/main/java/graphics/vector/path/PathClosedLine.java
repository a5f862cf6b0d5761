/*
 * Shifts dx horizontally from the current point, lines to (x, y), then closes back to the subpath
 * start.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathClosedLine {

    public static void appendSegments(PathBuilder builder, float dx, float x, float y) {
        builder.horizontalLineToRelative(dx);
    builder.lineTo(x, y);
    builder.close();
    }
}

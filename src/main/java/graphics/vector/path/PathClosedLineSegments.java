/*
 * Appends a relative vertical step, a line to (x, y), a second relative vertical step, then closes
 * the subpath.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathClosedLineSegments {

    public static void appendSegments(PathBuilder builder, float dy, float x, float y, float dy2) {
        builder.verticalLineToRelative(dy);
    builder.lineTo(x, y);
    builder.verticalLineToRelative(dy2);
    builder.close();
    }
}

/*
 * Appends a relative vertical step, a line to (x, y), and another relative vertical step without
 * closing.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineSegments {

    public static void appendSegments(PathBuilder builder, float dy, float x, float y, float dy2) {
        builder.verticalLineToRelative(dy);
    builder.lineTo(x, y);
    builder.verticalLineToRelative(dy2);
    }
}

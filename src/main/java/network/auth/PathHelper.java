/*
 * Appends a relative vertical step, a line to (x, y), and a horizontal line to absolute x2, left
 * open.
 */
package network.auth;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHelper {
    public static void appendSegments(PathBuilder builder, float dy, float x, float y, float x2) {
        builder.verticalLineToRelative(dy);
        builder.lineTo(x, y);
        builder.horizontalLineTo(x2);
    }
}

/*
 * Appends an open run: a diagonal by (dx, dy), a relative vertical step dy2, then a horizontal
 * line to absolute x.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineRelative {

    public static void appendSegments(PathBuilder builder, float dx, float dy, float dy2, float x) {
        builder.lineToRelative(dx, dy);
    builder.verticalLineToRelative(dy2);
    builder.horizontalLineTo(x);
    }
}

/*
 * Begins a subpath at (x, y), steps vertically by dy, then draws horizontally to absolute x2,
 * without closing.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveVertical {

    public static void appendSegments(PathBuilder builder, float x, float y, float dy, float x2) {
        builder.moveTo(x, y);
    builder.verticalLineToRelative(dy);
    builder.horizontalLineTo(x2);
    }
}

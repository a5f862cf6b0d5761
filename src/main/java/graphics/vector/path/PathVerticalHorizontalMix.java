/*
 * Absolute steps to (x, y), then relative ones, so the pen ends at (x+dx, y+dy), subpath open.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathVerticalHorizontalMix {

    public static void appendSegments(PathBuilder builder, float y, float x, float dy, float dx) {
        builder.verticalLineTo(y);
    builder.horizontalLineTo(x);
    builder.verticalLineToRelative(dy);
    builder.horizontalLineToRelative(dx);
    }
}

/*
 * Only the first vertical step is relative: from (2,2) with dy=3, x=6, y=1 it visits (2,5), (6,5),
 * (6,1), then closes.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathClosedVerticalMix {

    public static void appendSegments(PathBuilder builder, float dy, float x, float y) {
        builder.verticalLineToRelative(dy);
    builder.horizontalLineTo(x);
    builder.verticalLineTo(y);
    builder.close();
    }
}

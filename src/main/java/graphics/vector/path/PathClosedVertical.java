/*
 * Traces absolute vertical, horizontal, vertical steps: from (1,2) with y=0, x=5, y2=3 it visits
 * (1,0), (5,0), (5,3), then closes.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathClosedVertical {

    public static void appendSegments(PathBuilder builder, float y, float x, float y2) {
        builder.verticalLineTo(y);
    builder.horizontalLineTo(x);
    builder.verticalLineTo(y2);
    builder.close();
    }
}

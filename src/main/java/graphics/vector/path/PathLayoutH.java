/*
 * New open path from (x, y): across to x2, to y2, then dx further horizontally, ending at (x2+dx,
 * y2).
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLayoutH {

    public static PathBuilder createPath(float x, float y, float x2, float y2, float dx) {
        PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    builder.horizontalLineTo(x2);
    builder.verticalLineTo(y2);
    builder.horizontalLineToRelative(dx);
        return builder;
    }
}

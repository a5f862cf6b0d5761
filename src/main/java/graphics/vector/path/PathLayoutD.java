/*
 * createPath opens a path with a diagonal line and a horizontal step; the other two methods extend
 * a given builder, and only buildClosedNodes closes it.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathLayoutD {

    public static PathBuilder createPath(float x, float y, float x2, float y2, float dx) {
        PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    builder.lineTo(x2, y2);
    builder.horizontalLineToRelative(dx);
        return builder;
    }

    /**
     * From (2,0) with y=1, x=4, y2=5, x2=0 the steps visit (2,1), (4,5), (0,5), then close.
     */
    public static List buildClosedNodes(PathBuilder builder, float y, float x, float y2, float x2) {
        builder.verticalLineTo(y);
    builder.lineTo(x, y2);
    builder.horizontalLineTo(x2);
    builder.close();
        return builder.getNodes();
    }

    /**
     * Open run alternating relative horizontal and absolute vertical steps.
     */
    public static void appendRelativeSegments(PathBuilder builder, float dx, float y, float dx2, float y2) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineTo(y);
    builder.horizontalLineToRelative(dx2);
    builder.verticalLineTo(y2);
    }
}

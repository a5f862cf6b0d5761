/*
 * Relative vertical and horizontal steps then an absolute vertical, closed: from (0,0) with dy=2,
 * dx=3, y=0 it visits (0,2), (3,2), (3,0).
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathLayoutJ {

    public static List buildClosedNodes(PathBuilder builder, float dy, float dx, float y) {
        builder.verticalLineToRelative(dy);
    builder.horizontalLineToRelative(dx);
    builder.verticalLineTo(y);
    builder.close();
        return builder.getNodes();
    }
}

/*
 * Adds relative steps dx then dy, closes back to the subpath start, and returns the nodes recorded
 * so far.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathLayoutK {

    public static List buildClosedNodes(PathBuilder builder, float dx, float dy) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineToRelative(dy);
    builder.close();
        return builder.getNodes();
    }
}

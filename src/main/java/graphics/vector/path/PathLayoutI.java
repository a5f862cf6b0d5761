/*
 * Adds a relative horizontal step and an absolute vertical one, closes, and returns the builder's
 * nodes.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathLayoutI {

    public static List buildClosedNodes(PathBuilder builder, float dx, float y) {
        builder.horizontalLineToRelative(dx);
    builder.verticalLineTo(y);
    builder.close();
        return builder.getNodes();
    }
}

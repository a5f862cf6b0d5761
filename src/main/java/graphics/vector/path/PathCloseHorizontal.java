/*
 * Finishes a path with one relative horizontal step and a close, then returns the builder's
 * recorded nodes.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathCloseHorizontal {

    public static List buildClosedNodes(PathBuilder builder, float dx) {
        builder.horizontalLineToRelative(dx);
    builder.close();
        return builder.getNodes();
    }
}

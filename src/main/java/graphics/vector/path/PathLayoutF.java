/*
 * createPath starts a builder with one horizontal line from (x, y) to x2; buildClosedNodes adds a
 * relative step and a line, closes, and returns the nodes.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathLayoutF {

    public static PathBuilder createPath(float x, float y, float x2) {
        PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    builder.horizontalLineTo(x2);
        return builder;
    }

    public static List buildClosedNodes(PathBuilder builder, float dx, float x, float y) {
        builder.horizontalLineToRelative(dx);
    builder.lineTo(x, y);
    builder.close();
        return builder.getNodes();
    }
}

/*
 * appendSegments finishes a subpath with two lines and a close; appendClosedMove closes first and
 * starts a new subpath.
 */
package graphics.vector.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineSegmentsB {

    public static void appendSegments(PathBuilder builder, float x, float x2, float y) {
        builder.horizontalLineTo(x);
    builder.lineTo(x2, y);
    builder.close();
    }

    /**
     * After the move, the relative line ends at (x+dx, y+dy).
     */
    public static void appendClosedMove(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.close();
    builder.moveTo(x, y);
    builder.lineToRelative(dx, dy);
    }
}

/*
 * Ends the current subpath with a horizontal line, closes it, then starts a new subpath at (x, y).
 */
package app.perf;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHelper {
    public static void closeAndMoveTo(PathBuilder pathBuilder, float horizontalPathEnd, float x, float y) {
        pathBuilder.horizontalLineTo(horizontalPathEnd);
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
    }
}

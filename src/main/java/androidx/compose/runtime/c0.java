/*
 * Static helpers for string and path building, plus a pause callback that reports
 * LayoutNodeSubcompositionsState.a() as its answer.
 */
package androidx.compose.runtime;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;

import java.util.List;

public final class c0 implements ShouldPauseCallback {
    public static String a(Object prefix, String str) {
        // The result is str followed by prefix's string form, so a("x", "ab") returns "abx".
        return new StringBuilder(str).append(prefix).toString().toString();
    }

    /**
     * Draws a horizontal line to x, a line to (y, x2) and closes the subpath, then returns the
     * builder's node list.
     */
    public static List b(PathBuilder pathBuilder, float x, float y, float x2) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.lineTo(y, x2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Same pattern with relative horizontal and vertical steps before an absolute line and close;
     * nothing is returned.
     */
    public static void c(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }

    @Override
    public boolean shouldPause() {
        return LayoutNodeSubcompositionsState.a();
    }
}

/*
 * Static helpers for joined strings and path segments.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class f_2 {
    /**
     * For example, ("size=", 4, ';') gives "size=4;".
     */
    public static String a(String prefix, int value, char suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * The first two moves are absolute; the last is relative to the point they reach.
     */
    public static void b(PathBuilder builder, float x1, float y, float x2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(x2);
    }
}

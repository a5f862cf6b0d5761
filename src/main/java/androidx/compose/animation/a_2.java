/*
 * Static helpers that turn a number and suffix into text, or add a closed run of path segments.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class a_2 {
    /**
     * Appends to the caller's builder and returns all of its contents, including any earlier text;
     * e.g. an empty builder, 1.5f and 'f' gives "1.5f".
     */
    public static String a(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Three relative moves, then an absolute horizontal move to x2, then close.
     */
    public static void b(PathBuilder builder, float y1, float x1, float y2, float x2) {
        builder.verticalLineToRelative(y1);
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(y2);
        builder.horizontalLineTo(x2);
        builder.close();
    }
}

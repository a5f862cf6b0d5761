/*
 * Holds two static helpers, a hash combiner and a path-outline builder. As a Gson
 * ObjectConstructor, it also produces a new empty TreeMap on each construct call.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextStyle;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeMap;

public final class q3_2 implements ObjectConstructor {
    /**
     * Adds the style's hash to base and multiplies by factor in int arithmetic, so overflow wraps;
     * for hash 5, base 2 and factor 31 the result is 217.
     */
    public static int combineHash(int base, int factor, TextStyle textStyle) {
        return (textStyle.hashCode() + base) * factor;
    }

    /**
     * Appends four segments in turn (absolute horizontal to x, relative vertical by dy, relative
     * horizontal by dx, absolute vertical to y), then closes the subpath.
     */
    public static void drawQuadPath(PathBuilder pathBuilder, float x, float dy, float dx, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
    }

    @Override
    public Object construct() {
        return new TreeMap<>();
    }
}

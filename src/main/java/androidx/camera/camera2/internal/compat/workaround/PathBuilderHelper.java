/*
 * Appends closed segments to a Compose PathBuilder, and through apply acts as a Function that
 * hands a List to RequestMonitor.b.
 */
package androidx.camera.camera2.internal.compat.workaround;

import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathBuilderHelper implements Function {
    /**
     * Draws to (x, y), then vertically to endY, then closes the subpath. Returns every node the
     * builder holds, not only these three.
     */
    public static List buildVerticalPathNodes(PathBuilder pathBuilder, float x, float y, float endY) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(endY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Horizontal counterpart of the vertical helper, but it returns nothing.
     */
    public static void buildHorizontalPath(PathBuilder pathBuilder, float x, float y, float endX) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineTo(endX);
        pathBuilder.close();
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        return RequestMonitor.b((List) obj);
    }
}

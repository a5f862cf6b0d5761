/*
 * Two static helpers. One restores the draw context's canvas and then sets the context size. The
 * other adds a relative horizontal line, a relative line and a relative vertical line to a path.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.vector.PathBuilder;

public final class f_2 {
    public static void a(DrawContext context, long size) {
        context.getCanvas().restore();
        context.setSize_uvyYCjk(size);
    }

    public static void b(PathBuilder builder, float dx1, float x, float y, float dy2) {
        builder.horizontalLineToRelative(dx1);
        builder.lineToRelative(x, y);
        builder.verticalLineToRelative(dy2);
    }
}

/*
 * Builds a placement callback for a pull-to-refresh layout. It captures a placeable, its state, a
 * show flag, start and end offsets and a shape. When called with a PlacementScope it passes all of
 * them to PullToRefreshDefaults.d.
 */
package androidx.compose.material3.pulltorefresh;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class e_2 implements Function1 {
    public final Placeable a;
    public final PullToRefreshState b;
    public final boolean c;
    public final float d;
    public final float e;
    public final Shape t;

    public e_2(Placeable placeable, PullToRefreshState state, boolean showIndicator, float startOffset, float endOffset, Shape shape) {
        this.a = placeable;
        this.b = state;
        this.c = showIndicator;
        this.d = startOffset;
        this.e = endOffset;
        this.t = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the shape is read into a local; the other captured values go straight into the
        // call, and obj must be a Placeable.PlacementScope.
        Shape shape = this.t;
        return PullToRefreshDefaults.d(this.a, this.b, this.c, this.d, this.e, shape, (Placeable.PlacementScope) obj);
    }
}

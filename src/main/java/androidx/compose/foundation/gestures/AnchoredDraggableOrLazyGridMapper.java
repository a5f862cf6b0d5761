/*
 * Function1 choosing by classId: 0 forwards the raw argument to AnchoredDraggableKt.b, 1 forwards
 * a placement scope to LazyStaggeredGridMeasureKt.b, and anything else returns the argument
 * itself.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.ui.layout.Placeable;

import image.compose.ImageLoader;

import kotlin.jvm.functions.Function1;

public final class AnchoredDraggableOrLazyGridMapper implements Function1 {
    public final int classId;

    public AnchoredDraggableOrLazyGridMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                return AnchoredDraggableKt.b(obj);
            case 1:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope) obj);
            default:
                // Identity mapping that only checks the argument is an image load result; a null
                // passes the cast and is returned unchanged.
                return (ImageLoader.LoadResult) obj;
        }
    }
}

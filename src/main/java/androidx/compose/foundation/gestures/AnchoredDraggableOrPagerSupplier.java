/*
 * Function0 bound to a target whose type depends on classId: kind 0 reads from an
 * AnchoredDraggableState through AnchoredDraggableState.a, and any other kind reads from a
 * PagerState through LazyLayoutPagerKt.a.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class AnchoredDraggableOrPagerSupplier implements Function0 {

    public final int classId;
    public final Object target;

    /**
     * The target is stored untyped, so a wrong type is only caught when invoke casts it, not here.
     */
    public AnchoredDraggableOrPagerSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                AnchoredDraggableState thiz = (AnchoredDraggableState) this.target;
                return AnchoredDraggableState.a(thiz);
            default:
                return LazyLayoutPagerKt.a((PagerState) this.target);
        }
    }
}

/*
 * Adapts AnchoredDraggableState.Companion.d to a two-argument function, casting its arguments to
 * SaverScope and AnchoredDraggableState in that order.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class t_2 implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return AnchoredDraggableState.Companion.d((SaverScope) obj, (AnchoredDraggableState) obj2);
    }
}

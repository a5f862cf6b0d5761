/*
 * Function1 that passes its argument to AnchoredDraggableState.Companion.f and returns that
 * method's result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class AnchoredDraggableStateFactory implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((AnchoredDraggableState.Companion) null).f(obj);
    }
}

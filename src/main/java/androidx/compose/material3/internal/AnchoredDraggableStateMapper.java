/*
 * Stateless callback that returns AnchoredDraggableState.d applied to its argument, passing the
 * argument uncast.
 */
package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function1;

public final class AnchoredDraggableStateMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AnchoredDraggableState.d(obj);
    }
}

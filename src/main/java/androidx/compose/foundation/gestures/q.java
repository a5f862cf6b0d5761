/*
 * Adapts AnchoredDraggableState.Companion.b to a two-argument function, casting the first argument
 * to SaverScope and the second to AnchoredDraggableState before the call.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class q implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return AnchoredDraggableState.Companion.b((SaverScope) obj, (AnchoredDraggableState) obj2);
    }
}

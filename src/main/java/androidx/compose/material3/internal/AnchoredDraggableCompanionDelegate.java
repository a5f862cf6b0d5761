/*
 * One-argument callback that holds four functions. On each invoke it passes them, together with
 * the argument, to AnchoredDraggableState.Companion.b and returns that result.
 */
package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnchoredDraggableCompanionDelegate implements Function1 {
    public final Function1 confirmValueChange;
    public final Function0 positionalThreshold;
    public final Function0 velocityThreshold;
    public final Function1 onDragStopped;

    /**
     * The parameters arrive as positional threshold, confirm callback, drag-stopped callback,
     * velocity threshold. This order differs from the field declaration order and from the order
     * in which b receives them.
     */
    public AnchoredDraggableCompanionDelegate(Function0 function0, Function1 function1, Function1 function12, Function0 function02) {
        this.confirmValueChange = function1;
        this.positionalThreshold = function0;
        this.onDragStopped = function12;
        this.velocityThreshold = function02;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function0 function0 = this.velocityThreshold;
        Function1 function1 = this.onDragStopped;
        // b is reached statically through the companion type; no instance is needed
        return ((AnchoredDraggableState.Companion) null).b(this.confirmValueChange, this.positionalThreshold, function0, function1, obj);
    }
}

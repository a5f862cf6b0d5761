/*
 * A one-argument function with no captured state: kind 0 casts the argument to PointerInputChange
 * for DragGestureDetectorKt.n, and other kinds cast it to TraversableNode for
 * ChildSemanticsNode.b.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material3.internal.ChildSemanticsNode;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.node.TraversableNode;

import kotlin.jvm.functions.Function1;

public final class v0_2 implements Function1 {
    public final int kind;

    public v0_2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the kind fails here with ClassCastException.
        switch (this.kind) {
            case 0:
                return DragGestureDetectorKt.n((PointerInputChange) obj);
            default:
                return ChildSemanticsNode.b((TraversableNode) obj);
        }
    }
}

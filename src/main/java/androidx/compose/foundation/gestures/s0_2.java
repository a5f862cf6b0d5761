/*
 * A one-argument function that combines a captured target with the argument. Kind 0 calls
 * DragGestureDetectorKt.r with the target as a Function0 and the argument as a PointerInputChange.
 * Other kinds call TextFieldDecoratorModifierNode.p with the target as that node and the argument
 * as an Offset.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class s0_2 implements Function1 {
    public final int kind;
    public final Object target;

    public s0_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DragGestureDetectorKt.r((Function0) this.target, (PointerInputChange) obj);
            default:
                return TextFieldDecoratorModifierNode.p((TextFieldDecoratorModifierNode) this.target, (Offset) obj);
        }
    }
}

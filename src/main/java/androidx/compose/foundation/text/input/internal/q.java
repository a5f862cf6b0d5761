/*
 * A no-argument function over a captured object with three branches: 0 returns
 * CoreTextFieldSemanticsModifierNode.m for it as that node, 1 returns DragHandleKt.d for it as a
 * MutableState, and other kinds run it as a Function0.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.material3.DragHandleKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class q implements Function0 {
    public final int kind;
    public final Object manager;

    public q(Object obj, int i) {
        this.kind = i;
        this.manager = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.m((CoreTextFieldSemanticsModifierNode) this.manager);
            case 1:
                return DragHandleKt.d((MutableState) this.manager);
            default:
                ((Function0) this.manager).invoke();
                // The Function0 result is dropped and Unit.a returned instead.
                return Unit.a;
        }
    }
}

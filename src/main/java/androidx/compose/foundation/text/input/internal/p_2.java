/*
 * A no-argument function over a captured state object: kind 0 returns
 * CoreTextFieldSemanticsModifierNode.f for it as that node, and any other kind returns
 * DragHandleKt.e for it as a MutableState.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.material3.DragHandleKt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class p_2 implements Function0 {
    public final int kind;
    public final Object state;

    public p_2(Object obj, int i) {
        this.kind = i;
        this.state = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.f((CoreTextFieldSemanticsModifierNode) this.state);
            default:
                return DragHandleKt.e((MutableState) this.state);
        }
    }
}

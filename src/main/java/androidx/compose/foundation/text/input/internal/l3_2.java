/*
 * A no-argument function over a captured object: kind 0 returns TextFieldDecoratorModifierNode.g
 * for it as that node, and any other kind returns SliderState.a for it as a SliderState.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.material3.SliderState;

import kotlin.jvm.functions.Function0;

public final class l3_2 implements Function0 {
    public final int kind;
    public final Object node;

    public l3_2(Object obj, int i) {
        this.kind = i;
        this.node = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TextFieldDecoratorModifierNode.g((TextFieldDecoratorModifierNode) this.node);
            default:
                return SliderState.a((SliderState) this.node);
        }
    }
}

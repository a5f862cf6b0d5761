/*
 * Function0 bound to one Modifier.Node b and a tag a. Tag 0 casts b to MagnifierNode for
 * MagnifierNode.c, and any other tag casts it to CoreTextFieldSemanticsModifierNode for its e
 * method.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class e1_2 implements Function0 {
    public final int a;
    /**
     * Must be a MagnifierNode for tag 0 and a CoreTextFieldSemanticsModifierNode otherwise, or
     * invoke throws ClassCastException.
     */
    public final Modifier.Node b;

    public e1_2(int i, Modifier.Node node) {
        this.a = i;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return MagnifierNode.c((MagnifierNode) this.b);
            default:
                return CoreTextFieldSemanticsModifierNode.e((CoreTextFieldSemanticsModifierNode) this.b);
        }
    }
}

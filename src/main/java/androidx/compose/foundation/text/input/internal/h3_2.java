/*
 * Binds a boolean and a TextFieldDecoratorModifierNode, then passes both, flag first, with each
 * AnnotatedString argument to TextFieldDecoratorModifierNode.b.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class h3_2 implements Function1 {
    public final boolean flag;
    public final TextFieldDecoratorModifierNode node;

    /**
     * The constructor takes the node before the flag, the reverse of the call's argument order.
     */
    public h3_2(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, boolean z) {
        this.flag = z;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return TextFieldDecoratorModifierNode.b(this.flag, this.node, (AnnotatedString) obj);
    }
}

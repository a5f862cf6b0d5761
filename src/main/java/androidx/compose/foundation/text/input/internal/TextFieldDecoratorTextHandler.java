/*
 * One-argument callback bound to a TextFieldDecoratorModifierNode and a boolean fixed at
 * construction. Each invoke casts its argument to AnnotatedString, passes the flag, node and text
 * to TextFieldDecoratorModifierNode.i, and returns the result.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class TextFieldDecoratorTextHandler implements Function1 {
    /**
     * Set once and final, so a different flag value requires a new handler.
     */
    public final boolean enabled;
    public final TextFieldDecoratorModifierNode node;

    public TextFieldDecoratorTextHandler(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, boolean z) {
        this.enabled = z;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TextFieldDecoratorModifierNode textFieldDecoratorModifierNode = this.node;
        AnnotatedString textFieldText = (AnnotatedString) obj;
        return TextFieldDecoratorModifierNode.i(this.enabled, textFieldDecoratorModifierNode, textFieldText);
    }
}

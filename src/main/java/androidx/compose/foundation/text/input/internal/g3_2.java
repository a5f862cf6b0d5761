/*
 * Binds a boolean and a TextFieldDecoratorModifierNode at construction, then calls
 * TextFieldDecoratorModifierNode.f with both plus each AnnotatedString argument.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class g3_2 implements Function1 {
    public final boolean flag;
    public final TextFieldDecoratorModifierNode node;

    /**
     * The parameter order differs from the call order: the node comes first here, but f takes the
     * flag first.
     */
    public g3_2(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, boolean z) {
        this.flag = z;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return TextFieldDecoratorModifierNode.f(this.flag, this.node, (AnnotatedString) obj);
    }
}

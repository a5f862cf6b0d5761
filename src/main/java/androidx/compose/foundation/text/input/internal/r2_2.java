/*
 * A no-argument function over a captured object: kind 0 returns TextFieldDecoratorModifierNode.A
 * for it as that node, and other kinds run it as a Function0, discarding its result and returning
 * Unit.a.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class r2_2 implements Function0 {
    public final int kind;
    public final Object rest;

    public r2_2(Object obj, int i) {
        this.kind = i;
        this.rest = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TextFieldDecoratorModifierNode.A((TextFieldDecoratorModifierNode) this.rest);
            default:
                ((Function0) this.rest).invoke();
                return Unit.a;
        }
    }
}

/*
 * A no-argument function over a captured object with three branches. Kind 0 returns
 * TextFieldDecoratorModifierNode.q for it as that node, and 1 returns DrawerKt.h for it as a
 * Function0. Other kinds send a HomeIntent.Refresh built with true to it as a Function1.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.material.DrawerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import home.state.HomeIntent;

public final class s2_2 implements Function0 {
    public final int kind;
    public final Object state;

    public s2_2(Object obj, int i) {
        this.kind = i;
        this.state = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TextFieldDecoratorModifierNode.q((TextFieldDecoratorModifierNode) this.state);
            case 1:
                return DrawerKt.h((Function0) this.state);
            default:
                ((Function1) this.state).invoke(new HomeIntent.Refresh(true));
                // A new Refresh instance is created on every invocation, and Unit.a is returned
                // regardless of the handler's result.
                return Unit.a;
        }
    }
}

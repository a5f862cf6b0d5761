/*
 * Function0 over one captured object, with three branches keyed by tag a. Tag 0 passes it as a
 * Transition to Transition.c, and tag 1 passes it as a SelectionManager to
 * SelectionManager_androidKt.g. Any other tag calls it as a Function0, drops its result and
 * returns Unit.a.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class k0_2 implements Function0 {
    public final int a;
    public final Object b;

    public k0_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return Transition.c((Transition) this.b);
            case 1:
                return SelectionManager_androidKt.g((SelectionManager) this.b);
            default:
                ((Function0) this.b).invoke();
                return Unit.a;
        }
    }
}

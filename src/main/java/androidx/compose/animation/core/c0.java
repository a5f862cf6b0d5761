/*
 * Function1 with one captured object b. Tag 0 passes b as a Function2, with the AnimationScope
 * argument, to SuspendAnimationKt.j. Any other tag passes b as a SelectionManager, with a Boolean,
 * to SelectionManager.c.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.selection.SelectionManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c0 implements Function1 {
    public final int a;
    public final Object b;

    public c0(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.j((Function2) this.b, (AnimationScope) obj);
            default:
                return SelectionManager.c((SelectionManager) this.b, (Boolean) obj);
        }
    }
}

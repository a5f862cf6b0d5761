/*
 * Function0 over one captured object. Tag 0 passes it as an AnimationState to
 * SuspendAnimationKt.i. Other tags call it as a Function0, drop its result and return Unit.a.
 */
package androidx.compose.animation.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class e0 implements Function0 {
    public final int a;
    public final Object b;

    public e0(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.i((AnimationState) this.b);
            default:
                ((Function0) this.b).invoke();
                return Unit.a;
        }
    }
}

/*
 * Function1 switched by tag, with no captured state. Tag 0 forwards an AnimationScope to
 * SuspendAnimationKt.e; any other tag forwards a SemanticsPropertyReceiver to TimePickerKt.L and
 * returns its result.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class g0 implements Function1 {
    public final int a;

    public g0(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.e((AnimationScope) obj);
            default:
                return TimePickerKt.L((SemanticsPropertyReceiver) obj);
        }
    }
}

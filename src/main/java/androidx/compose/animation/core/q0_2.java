/*
 * Function1 that casts its argument to SeekableTransitionState and returns TransitionKt.g applied
 * to it.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class q0_2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return TransitionKt.g((SeekableTransitionState) obj);
    }
}

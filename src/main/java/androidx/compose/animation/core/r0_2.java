/*
 * Function0 that holds no state and returns the result of TransitionKt.d().
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class r0_2 implements Function0 {
    @Override
    public final Object invoke() {
        return TransitionKt.d();
    }
}

package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

/**
 * Function wrapper that casts its argument to AnimationScope and returns SuspendAnimationKt.h of
 * it.
 */
public final class a0_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SuspendAnimationKt.h((AnimationScope) obj);
    }
}

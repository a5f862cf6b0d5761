package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

/**
 * Function wrapper that casts its argument to AnimationVector1D and returns VectorConvertersKt.i
 * of it.
 */
public final class a1_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return VectorConvertersKt.i((AnimationVector1D) obj);
    }
}

/*
 * Function wrapper that casts its argument to AnimationVector2D and returns VectorConvertersKt.g
 * of it.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class c1_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return VectorConvertersKt.g((AnimationVector2D) obj);
    }
}

/*
 * Casts the argument to AnimationVector4D and returns what AnimationDataConverter.a gives for it
 * on each invocation.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.animation.core.AnimationVector4D;

import kotlin.jvm.functions.Function1;

public final class y_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AnimationDataConverter.a((AnimationVector4D) obj);
    }
}

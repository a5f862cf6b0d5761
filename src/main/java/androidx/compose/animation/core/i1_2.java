/*
 * Function1 with three branches keyed by tag a. Tag 0 converts an AnimationVector2D with
 * VectorConvertersKt.p, and tag 1 passes a KeyframesSpecConfig to ProgressIndicatorKt.p. Any other
 * value sends the raw argument to SaversKt.h.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function1;

public final class i1_2 implements Function1 {
    public final int a;

    public i1_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.p((AnimationVector2D) obj);
            case 1:
                return ProgressIndicatorKt.p((KeyframesSpec.KeyframesSpecConfig) obj);
            default:
                return SaversKt.h(obj);
        }
    }
}

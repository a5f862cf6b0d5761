/*
 * Function1 switched by tag. Tag 0 converts an AnimationVector2D with VectorConvertersKt.j; any
 * other tag passes a KeyframesSpecConfig to material3 ProgressIndicatorKt.j. If the argument's
 * type does not match the tag, the cast throws ClassCastException.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.ProgressIndicatorKt;

import kotlin.jvm.functions.Function1;

public final class e1_2 implements Function1 {
    public final int a;

    public e1_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.j((AnimationVector2D) obj);
            default:
                return ProgressIndicatorKt.j((KeyframesSpec.KeyframesSpecConfig) obj);
        }
    }
}

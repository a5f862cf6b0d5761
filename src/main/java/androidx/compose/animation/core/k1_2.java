/*
 * Function1 with three targets chosen by tag and no captured object. Tag 0 converts an
 * AnimationVector2D with VectorConvertersKt.r, and tag 1 hands a SemanticsPropertyReceiver to
 * DateRangePickerKt.g. Any other tag, negative ones included, hands a KeyframesSpecConfig to
 * ProgressIndicatorKt.D.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class k1_2 implements Function1 {
    public final int a;

    public k1_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.r((AnimationVector2D) obj);
            case 1:
                return DateRangePickerKt.g((SemanticsPropertyReceiver) obj);
            default:
                return ProgressIndicatorKt.D((KeyframesSpec.KeyframesSpecConfig) obj);
        }
    }
}

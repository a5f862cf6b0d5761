/*
 * Function1 that chooses by tag a. Tag 0 casts the argument to Offset for VectorConvertersKt.b;
 * any other tag forwards the raw argument to SaversKt.K without a cast.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function1;

public final class f1_2 implements Function1 {
    public final int a;

    public f1_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.b((Offset) obj);
            default:
                return SaversKt.K(obj);
        }
    }
}

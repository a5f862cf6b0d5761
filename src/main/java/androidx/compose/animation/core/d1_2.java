/*
 * Holds no state but tag a. Tag 0 casts the argument to Size for VectorConvertersKt.h; any other
 * value hands the uncast argument to SaversKt.I.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function1;

public final class d1_2 implements Function1 {
    public final int a;

    public d1_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.h((Size) obj);
            default:
                return SaversKt.I(obj);
        }
    }
}

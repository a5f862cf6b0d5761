/*
 * Function1 switched by tag. Tag 0 casts the argument to IntSize for VectorConvertersKt.e; any
 * other tag forwards it uncast to SaversKt.r, so only tag 0 casts here.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class j1_2 implements Function1 {
    public final int a;

    public j1_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.e((IntSize) obj);
            default:
                return SaversKt.r(obj);
        }
    }
}

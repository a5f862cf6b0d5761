/*
 * Function1 with two branches. Tag 0 casts the argument to Float and returns VectorConvertersKt.d
 * of it, and any other tag hands the untyped argument to SaversKt.d.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function1;

public final class w0_2 implements Function1 {
    public final int a;

    public w0_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.d((Float) obj);
            default:
                return SaversKt.d(obj);
        }
    }
}

/*
 * Function1 whose behavior is chosen by the tag passed to its constructor, so each call runs the
 * one fixed branch for that tag.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function1;

public final class n1_2 implements Function1 {
    public final int a;

    public n1_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.m((AnimationVector1D) obj);
            case 1:
                return SaversKt.t(obj);
            default:
                ((Integer) obj).intValue();
                return -50;
        }
    }
}

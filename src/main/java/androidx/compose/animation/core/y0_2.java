/*
 * Function1 with two branches chosen by the tag a. Tag 0 sends an AnimationVector1D argument to
 * VectorConvertersKt.o, and any other tag sends a Long argument to SelectionRegistrarImpl.c.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import kotlin.jvm.functions.Function1;

public final class y0_2 implements Function1 {
    public final int a;

    public y0_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.o((AnimationVector1D) obj);
            default:
                return SelectionRegistrarImpl.c((Long) obj);
        }
    }
}

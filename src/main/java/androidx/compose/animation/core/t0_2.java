/*
 * Function1 with two branches chosen by the tag a. Tag 0 casts the argument to Function0 and
 * returns TransitionKt.f of it, and every other tag passes the untyped argument to SaversKt.N.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class t0_2 implements Function1 {
    public final int a;

    public t0_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return TransitionKt.f((Function0) obj);
            default:
                return SaversKt.N(obj);
        }
    }
}

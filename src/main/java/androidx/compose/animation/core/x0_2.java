/*
 * Function1 with two branches. Tag 0 casts the argument to Integer for VectorConvertersKt.c, and
 * every other tag returns Unit.
 */
package androidx.compose.animation.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.model.RecoItemUi;

public final class x0_2 implements Function1 {
    public final int a;

    public x0_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.c((Integer) obj);
            default:
                // The cast throws ClassCastException for an argument that is not a RecoItemUi.
                // Null passes the cast, and the result is Unit either way.
                RecoItemUi recoItemUi = (RecoItemUi) obj;
                return Unit.INSTANCE;
        }
    }
}

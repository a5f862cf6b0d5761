/*
 * Function0 holding a tag a and two captured objects. Tag 0 passes them, as a tooltip state and an
 * l0_2, to BasicTooltipKt.e, and any other tag calls b with c.
 */
package androidx.compose.foundation;

import hq.l0_2;
import ui.model.RecoItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class o_2 implements Function0 {
    public final int a;
    public final Object b;
    public final Object c;

    public o_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return BasicTooltipKt.e((BasicTooltipState) this.b, (l0_2) this.c);
            default:
                ((Function1) this.b).invoke((RecoItemUi) this.c);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Function1 with one captured object b and a tag a. Tag 0 passes b as a Function1, with the
 * argument as a Long, to SuspendAnimationKt.g. Any other tag passes b as a SelectionManager, with
 * LayoutCoordinates, to SelectionManager.k.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class d0_2 implements Function1 {
    public final int a;
    public final Object b;

    public d0_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.g((Function1) this.b, (Long) obj);
            default:
                return SelectionManager.k((SelectionManager) this.b, (LayoutCoordinates) obj);
        }
    }
}

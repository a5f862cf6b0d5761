/*
 * Function1 switched by tag alone, with no captured object. Tag 0 sends an AnimationVector to
 * AnimationKt.b; any other tag sends a SemanticsPropertyReceiver to the material
 * ProgressIndicatorKt.c.
 */
package androidx.compose.animation.core;

import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1 {
    public final int a;

    public d_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return AnimationKt.b((AnimationVector) obj);
            default:
                return ProgressIndicatorKt.c((SemanticsPropertyReceiver) obj);
        }
    }
}

/*
 * A no-argument function: kind 0 returns DragGestureDetectorKt.o(), every other kind returns
 * AppBarKt.n(), and the kind never changes after construction.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material3.AppBarKt;

import kotlin.jvm.functions.Function0;

public final class t0_2 implements Function0 {
    public final int kind;

    public t0_2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DragGestureDetectorKt.o();
            default:
                return AppBarKt.n();
        }
    }
}

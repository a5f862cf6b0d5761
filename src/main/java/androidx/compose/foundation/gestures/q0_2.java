/*
 * A no-argument function whose kind is fixed at construction and picks the call: kind 0 returns
 * DragGestureDetectorKt.a(), and any other value returns InteractiveComponentSizeKt.b().
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material3.InteractiveComponentSizeKt;

import kotlin.jvm.functions.Function0;

public final class q0_2 implements Function0 {
    public final int kind;

    public q0_2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any value other than 0, negatives included, takes the default branch.
        switch (this.kind) {
            case 0:
                return DragGestureDetectorKt.a();
            default:
                return InteractiveComponentSizeKt.b();
        }
    }
}

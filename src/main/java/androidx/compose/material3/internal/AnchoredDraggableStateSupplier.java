/*
 * Zero-argument callback with two branches chosen by kind: kind 0 returns AnchoredDraggableState.c
 * for the target, and any other kind returns a_2.d for the target cast to TextForegroundStyle.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.compose.ui.text.style.a_2;

import kotlin.jvm.functions.Function0;

public final class AnchoredDraggableStateSupplier implements Function0 {
    // selects which branch of invoke() runs
    public final int kind;
    /**
     * Must have the type that its kind's branch casts to.
     */
    public final Object target;

    public AnchoredDraggableStateSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnchoredDraggableState.c((AnchoredDraggableState) this.target);
            default:
                return a_2.d((TextForegroundStyle) this.target);
        }
    }
}

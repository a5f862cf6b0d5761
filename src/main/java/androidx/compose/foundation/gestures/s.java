/*
 * A one-argument function with no captured state: kind 0 passes the raw argument to
 * AnchoredDraggableState.Companion.e, and any other kind casts it to SemanticsPropertyReceiver for
 * ChipKt.d.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material.ChipKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class s implements Function1 {
    public final int kind;

    public s(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AnchoredDraggableState.Companion.e(obj);
            default:
                return ChipKt.d((SemanticsPropertyReceiver) obj);
        }
    }
}

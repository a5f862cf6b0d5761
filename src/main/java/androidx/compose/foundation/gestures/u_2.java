/*
 * A one-argument function that holds only a kind, which selects among four calls. Kind 0 passes
 * the raw argument to AnchoredDraggableState.Companion.c, 1 casts it to ImeAction for
 * LegacyTextInputMethodRequest.b, and 2 casts it to SemanticsPropertyReceiver for ChipKt.a.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.material.ChipKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.ImeAction;

import kotlin.jvm.functions.Function1;

public final class u_2 implements Function1 {
    public final int kind;

    public u_2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any kind other than 0, 1 or 2 reaches IconButtonKt.i, which also takes the argument as a
        // SemanticsPropertyReceiver.
        switch (this.kind) {
            case 0:
                return AnchoredDraggableState.Companion.c(obj);
            case 1:
                return LegacyTextInputMethodRequest.b((ImeAction) obj);
            case 2:
                return ChipKt.a((SemanticsPropertyReceiver) obj);
            default:
                return IconButtonKt.i((SemanticsPropertyReceiver) obj);
        }
    }
}

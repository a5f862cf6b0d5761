/*
 * A one-argument function with no captured state: kind 0 casts the argument to TextFieldBuffer for
 * ImeEditCommand_androidKt.g, and every other kind casts it to SemanticsPropertyReceiver for
 * IconButtonKt.o.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class e2_2 implements Function1 {
    public final int kind;

    public e2_2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The kind is read on each call but never changes after construction.
        switch (this.kind) {
            case 0:
                return ImeEditCommand_androidKt.g((TextFieldBuffer) obj);
            default:
                return IconButtonKt.o((SemanticsPropertyReceiver) obj);
        }
    }
}

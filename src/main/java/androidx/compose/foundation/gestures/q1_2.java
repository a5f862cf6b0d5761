/*
 * A one-argument function that pairs a captured target with the call argument. Kind 0 casts the
 * target to State and the argument to Float for DraggableKt.a. Any other kind casts the target to
 * TextFieldSelectionState and the argument to DisposableEffectScope for BasicTextFieldKt.f.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final class q1_2 implements Function1 {
    public final int kind;
    /**
     * Held as Object so one class serves both kinds; a target of the wrong type for its kind fails
     * with ClassCastException at invoke, not at construction.
     */
    public final Object target;

    public q1_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DraggableKt.a((State) this.target, (Float) obj);
            default:
                return BasicTextFieldKt.f((TextFieldSelectionState) this.target, (DisposableEffectScope) obj);
        }
    }
}

/*
 * One Function0 type serves four unrelated callbacks, and the kind given at construction chooses
 * which one runs. The runtime type of the target must match the branch that kind selects, or
 * invoke() throws ClassCastException.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

import disposable.DisposableTaskHolder;

public final class CoreTextFieldSemanticsSwitch implements Function0 {
    // selects which branch of invoke() runs
    public final int kind;
    /**
     * Held as Object: kind 0 expects a CoreTextFieldSemanticsModifierNode, 1 a DrawerState, 2 a
     * Function1 event sink, and any other value a DisposableTaskHolder.
     */
    public final Object target;

    public CoreTextFieldSemanticsSwitch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.a((CoreTextFieldSemanticsModifierNode) this.target);
            case 1:
                return DrawerState.c((DrawerState) this.target);
            case 2:
                ((Function1) this.target).invoke(ReturnEvent.HideImageVerificationBottomSheet.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((DisposableTaskHolder) this.target).dispose();
                return null;
        }
    }
}

/*
 * Zero-argument callback whose kind picks one of two actions: kind 0 returns
 * CoreTextFieldSemanticsModifierNode.g applied to the target node, and any other kind disposes the
 * target as a DisposableTaskHolder and returns null.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

import disposable.DisposableTaskHolder;

public final class CoreTextFieldSemanticsHelper implements Function0 {
    // selects which branch of invoke() runs
    public final int kind;
    public final Object target;

    public CoreTextFieldSemanticsHelper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.g((CoreTextFieldSemanticsModifierNode) this.target);
            default:
                ((DisposableTaskHolder) this.target).dispose();
                return null;
        }
    }
}

/*
 * Function0 bound to a target: kind 0 reads from a ScrollableNode through ScrollableNode.c, and
 * any other kind reads from a text field selection state through TextFieldSelectionState.c.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;

import kotlin.jvm.functions.Function0;

public final class ScrollableNodeSupplier implements Function0 {

    public final int classId;
    public final Object target;

    /**
     * The target stays untyped until invoke, so each classId must be paired with a target of the
     * matching type or the cast fails there.
     */
    public ScrollableNodeSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                ScrollableNode scrollableNode = (ScrollableNode) this.target;
                return ScrollableNode.c(scrollableNode);
            default:
                TextFieldSelectionState textFieldSelectionState = (TextFieldSelectionState) this.target;
                return TextFieldSelectionState.c(textFieldSelectionState);
        }
    }
}

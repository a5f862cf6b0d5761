/*
 * One-argument callback that forwards its argument, together with the stored target, to one of
 * three static helpers selected by kind. Kind 0 pairs a TextFieldDecoratorModifierNode with a
 * DragAndDropEvent, kind 1 pairs a BottomAppBarState with an AnimationScope, and any other kind
 * pairs a SliderState with an IntSize. Both the target and the argument are cast, so a mismatched
 * type throws ClassCastException.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class DragAndDropSwitch implements Function1 {
    // selects which branch of invoke() runs
    public final int kind;
    public final Object target;

    public DragAndDropSwitch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TextFieldDecoratorModifierNode.j((TextFieldDecoratorModifierNode) this.target, (DragAndDropEvent) obj);
            case 1:
                return AppBarKt.o((BottomAppBarState) this.target, (AnimationScope) obj);
            default:
                return SliderKt.r((SliderState) this.target, (IntSize) obj);
        }
    }
}

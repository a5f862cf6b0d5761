/*
 * A no-argument function over a captured target. Kind 0 returns TextFieldDecoratorModifierNode.m
 * for the target as that node. Other kinds send
 * ReturnImageReUploadEvent.ConfirmButtonClicked.INSTANCE to the target as a Function1 and return
 * Unit.a.
 */
package androidx.compose.foundation.text.input.internal;

import returnimage.ReturnImageReUploadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class e3_2 implements Function0 {
    public final int kind;
    public final Object target;

    public e3_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TextFieldDecoratorModifierNode.m((TextFieldDecoratorModifierNode) this.target);
            default:
                ((Function1) this.target).invoke(ReturnImageReUploadEvent.ConfirmButtonClicked.INSTANCE);
                // The handler's own result is discarded.
                return Unit.a;
        }
    }
}

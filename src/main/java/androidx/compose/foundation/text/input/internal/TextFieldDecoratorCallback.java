/*
 * Zero-argument callback: kind 0 returns TextFieldDecoratorModifierNode.c applied to the target,
 * and any other kind sends the re-upload HideImageVerificationBottomSheet event to the target
 * Function1 and returns Unit.
 */
package androidx.compose.foundation.text.input.internal;

import returnimage.ReturnImageReUploadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextFieldDecoratorCallback implements Function0 {
    // selects which branch of invoke() runs
    public final int kind;
    public final Object target;

    public TextFieldDecoratorCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TextFieldDecoratorModifierNode.c((TextFieldDecoratorModifierNode) this.target);
            // Every kind other than 0 reaches this branch, so in that case the target must be a
            // Function1.
            default:
                ((Function1) this.target).invoke(ReturnImageReUploadEvent.HideImageVerificationBottomSheet.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}

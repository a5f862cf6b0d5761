/*
 * A no-argument function over a captured target. Kind 0 returns TextFieldDecoratorModifierNode.y
 * for the target as that node. Any other kind treats the target as an event handler and sends it
 * two events in turn.
 */
package androidx.compose.foundation.text.input.internal;

import bankdetails.ui.BankDetailsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class c3_2 implements Function0 {
    public final int kind;
    public final Object target;

    public c3_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TextFieldDecoratorModifierNode.y((TextFieldDecoratorModifierNode) this.target);
            default:
                Function1 function1 = (Function1) this.target;
                // Order matters to the handler: the delete approval is delivered first, then the
                // dismissal of the bottom sheet, both to the same Function1.
                function1.invoke(BankDetailsEvent.OnApproveDeleteClick.INSTANCE);
                function1.invoke(BankDetailsEvent.OnDismissDeleteBankDetailsBottomSheet.INSTANCE);
                return Unit.a;
        }
    }
}

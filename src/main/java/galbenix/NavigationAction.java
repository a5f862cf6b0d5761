/*
 * No-argument callback whose behaviour is chosen by classId: 0 sends the cart deep link to a
 * Function1, 1 sends the refund retry action, and any other value reads from a flow column
 * overflow scope.
 */
package galbenix;

import androidx.compose.foundation.layout.FlowColumnOverflowScopeImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import refund.ui.RefundAction;

public final class NavigationAction implements Function0 {
    public final int classId;
    public final Object target;

    public NavigationAction(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // The target's type must match its classId, or the cast throws.
            case 0:
                ((Function1) this.target).invoke("shop.example://cart");
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(RefundAction.RetryClicked.INSTANCE);
                return Unit.INSTANCE;
            // This branch returns an Integer count rather than Unit.
            default:
                // The flow column's overflow scope answers how many of its items are shown.
                return ((FlowColumnOverflowScopeImpl) this.target).getShownItemCount();
        }
    }
}

/*
 * Binds one ReturnReason to a selection listener, so a click reports that exact reason. The
 * listener's result is dropped and Unit returned.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReasonSelectCallback implements Function0 {
    public final Function1 onReasonSelected;
    public final ReturnReason reason;

    public ReasonSelectCallback(Function1 function1, ReturnReason returnReason) {
        this.onReasonSelected = function1;
        this.reason = returnReason;
    }

    @Override
    public final Object invoke() {
        this.onReasonSelected.invoke(this.reason);
        return Unit.INSTANCE;
    }
}

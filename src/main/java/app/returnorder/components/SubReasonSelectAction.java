/*
 * Click action bound to one sub-reason: each invoke passes the captured ReturnSubReason to
 * onSubReasonSelected and returns Unit, whatever the callback returns.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubReasonSelectAction implements Function0<Unit> {
    public final Function1 onSubReasonSelected;
    public final ReturnSubReason subReason;

    public SubReasonSelectAction(Function1 onSubReasonSelected, ReturnSubReason subReason) {
        this.onSubReasonSelected = onSubReasonSelected;
        this.subReason = subReason;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.onSubReasonSelected.invoke(this.subReason);
        return Unit.INSTANCE;
    }
}

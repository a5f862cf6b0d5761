/*
 * Function0 picking its action by classId: kind 0 passes the target ScrollState to ScrollState.e
 * and returns its result, and any other kind treats the target as an event callback.
 */
package androidx.compose.foundation;

import app.bankdetails.state.BankDetailsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScrollStateOrUnitAction implements Function0 {

    public final int classId;
    public final Object target;

    public ScrollStateOrUnitAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return ScrollState.e((ScrollState) this.target);
            // Sends the bank-details CancelClicked event to the callback target, then returns
            // Unit, so the caller gets no data back.
            default:
                ((Function1) this.target).invoke(BankDetailsEvent.CancelClicked.INSTANCE);
                return Unit.a;
        }
    }
}

/*
 * Adapts the onEvent sink to a no-argument callback that reports that the reason sheet was
 * dismissed, then returns Unit.
 */
package returnorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

public final class ReturnItemCallback implements Function0 {

    /**
     * It is called with no null check, so it must be non-null.
     */
    public final Function1 onEvent;

    public ReturnItemCallback(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // This takes no input, so every call sends ReasonSheetDismissed.
        this.onEvent.invoke(ReturnEvent.ReasonSheetDismissed.INSTANCE);
        return Unit.INSTANCE;
    }
}

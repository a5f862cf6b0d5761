/*
 * Wraps the onEvent sink as a no-argument Function0 for a dismiss action, and returns Unit after
 * forwarding.
 */
package returnorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

public final class EventInvoker implements Function0 {
    /**
     * It is called with no null check, so it must be non-null.
     */
    public final Function1 onEvent;

    public EventInvoker(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every call sends UploadDismissed, with nothing checked first.
        this.onEvent.invoke(ReturnEvent.UploadDismissed.INSTANCE);
        return Unit.INSTANCE;
    }
}

/*
 * Adapts the onEvent sink to a no-argument callback for a how-to-return action.
 */
package returnorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

public final class ReturnOrderCallback2 implements Function0 {

    /**
     * It is called with no null check, so it must be non-null.
     */
    public final Function1 onEvent;

    public ReturnOrderCallback2(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every call sends HowToReturnClicked, and no state is checked.
        this.onEvent.invoke(ReturnEvent.HowToReturnClicked.INSTANCE);
        return Unit.INSTANCE;
    }
}

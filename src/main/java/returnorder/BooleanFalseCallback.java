package returnorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

public final class BooleanFalseCallback implements Function1 {
    public final Function1 onEvent;

    public BooleanFalseCallback(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Only false sends VideoPlayed, and true does nothing. A null value throws on
        // unboxing.
        if (!((Boolean) value).booleanValue()) {
            this.onEvent.invoke(ReturnEvent.VideoPlayed.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}

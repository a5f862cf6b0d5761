/*
 * Wraps any return item it receives in a QuantityUpdated event and passes that event to onEvent.
 */
package returnorder;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

public final class ReturnItemClickHandler implements Function1 {
    public final Function1 onEvent;

    public ReturnItemClickHandler(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Unlike the sibling handlers there is no null check. A null value is wrapped and sent as
        // is, and a value that is not a ReturnShipmentItem throws ClassCastException.
        this.onEvent.invoke(new ReturnEvent.QuantityUpdated((ReturnShipmentItem) value));
        return Unit.INSTANCE;
    }
}
